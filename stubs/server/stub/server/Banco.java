/*
 * Stand-in for the app's REST back end, which can't be had here: the in-memory data, loaded from
 * stubs/server/seed.json, and the logic of every route. Test code only, not part of the app.
 */
package stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.math.BigInteger;
import java.security.SecureRandom;
import java.text.Normalizer;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.YearMonth;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.function.Predicate;

/**
 * Members are the students (alunos) that carry an idMembro; groups hold leader ids, a supervisor
 * id and the ids of their other members. JSON keys of the answers equal the app DTOs' field names.
 */
final class Banco {

    /** An answer other than 200, sent as {"status", "statusCode", "message"}. */
    static final class ErroHttp extends RuntimeException {
        final int status;

        ErroHttp(int status, String message) {
            super(message);
            this.status = status;
        }
    }

    /** nbTipo of multiplicative items (value × weight), as the app's TipoAvaliativoEnum.MULTIPLICATIVO; other items are check items (1). */
    static final int MULTIPLICATIVO = 2;

    private static final String[] DIAS_SEMANA = {"Segunda-feira", "Terça-feira", "Quarta-feira",
            "Quinta-feira", "Sexta-feira", "Sábado", "Domingo"};
    private static final SecureRandom RANDOM = new SecureRandom();

    private final JsonObject dados;
    private final String urlImagens;
    private final Map<String, JsonObject> tokens = new HashMap<>();

    Banco(JsonObject seed, String urlImagens) {
        this.dados = seed;
        this.urlImagens = urlImagens;
        JsonArray leituras = new JsonArray();
        int ano = hoje().getYear();
        for (JsonObject l : objs("leituras")) {
            for (JsonElement dia : l.getAsJsonArray("dias")) {
                LocalDate d = LocalDate.of(ano, l.get("mes").getAsInt(), dia.getAsInt());
                leituras.add(leitura(l.get("idMembro").getAsLong(), idPlano(d), 1));
            }
        }
        dados.add("leituras", leituras);
    }

    JsonObject dados() {
        return dados;
    }

    static LocalDate hoje() {
        return LocalDate.now();
    }

    // ---------------------------------------------------------------- login and profile

    JsonObject login(JsonObject body) {
        JsonObject u = primeiro("usuarios", o -> txt(o, "usuario").equals(txt(body, "usuario"))
                && txt(o, "senha").equals(txt(body, "senha")));
        if (u == null) {
            throw new ErroHttp(401, "Usuário ou senha inválidos");
        }
        String token = new BigInteger(130, RANDOM).toString(32);
        tokens.put(token, u);
        JsonObject r = new JsonObject();
        r.addProperty("accessToken", token);
        r.addProperty("tokenType", "Bearer");
        return r;
    }

    /** The user of an "Authorization: Bearer token" header; 401 when missing or unknown. */
    JsonObject usuario(String authorization) {
        String[] partes = authorization == null ? new String[0] : authorization.trim().split("\\s+");
        JsonObject u = partes.length == 2 && partes[0].equalsIgnoreCase("Bearer") ? tokens.get(partes[1]) : null;
        if (u == null) {
            throw new ErroHttp(401, "Token ausente ou inválido");
        }
        return u;
    }

    JsonObject perfil(JsonObject usuario) {
        long idMembro = usuario.get("idMembro").getAsLong();
        JsonObject m = membro(idMembro);
        JsonObject liderado = primeiro("grupos", g -> lidera(g, idMembro));
        JsonObject grupo = liderado != null ? liderado : grupoDe(idMembro);
        JsonObject sup = primeiro("supervisores", s -> num(s, "idMembro") == idMembro);
        JsonObject p = new JsonObject();
        p.addProperty("idMembro", idMembro);
        p.addProperty("txMembro", txt(m, "txAluno"));
        p.addProperty("txFoto", foto(m));
        p.addProperty("idGrupoPequeno", grupo == null ? null : num(grupo, "idGrupoPequeno"));
        p.addProperty("idSupervisor", sup == null ? null : num(sup, "id"));
        p.addProperty("lider", liderado != null);
        p.addProperty("supervisor", sup != null);
        p.addProperty("permissaoPastor", usuario.has("permissaoPastor") && usuario.get("permissaoPastor").getAsBoolean());
        return resposta(p, null);
    }

    // ---------------------------------------------------------------- supervisors

    JsonObject supervisores() {
        JsonArray r = new JsonArray();
        for (JsonObject s : objs("supervisores")) {
            JsonObject m = membro(num(s, "idMembro"));
            JsonObject o = new JsonObject();
            o.addProperty("id", num(s, "id"));
            o.addProperty("txMembro", txt(m, "txAluno"));
            o.addProperty("txFotoSupervisorUrl", foto(m));
            r.add(o);
        }
        return lista(r);
    }

    JsonObject gruposDoSupervisor(long idSupervisor) {
        supervisor(idSupervisor);
        JsonArray r = new JsonArray();
        for (JsonObject g : objs("grupos")) {
            if (num(g, "idSupervisor") == idSupervisor) {
                r.add(grupoResponse(g));
            }
        }
        return lista(r);
    }

    JsonObject tirarDaSupervisao(long idSupervisor, long idGrupo) {
        supervisor(idSupervisor);
        JsonObject g = grupo(idGrupo);
        if (num(g, "idSupervisor") != idSupervisor) {
            throw new ErroHttp(404, "O grupo " + idGrupo + " não está sob este supervisor");
        }
        g.remove("idSupervisor");
        return resposta(null, "Grupo retirado da supervisão");
    }

    JsonObject removerSupervisor(long idSupervisor) {
        dados.getAsJsonArray("supervisores").remove(supervisor(idSupervisor));
        for (JsonObject g : objs("grupos")) {
            if (num(g, "idSupervisor") == idSupervisor) {
                g.remove("idSupervisor");
            }
        }
        return resposta(null, "Supervisor removido");
    }

    JsonObject criarSupervisor(JsonObject body) {
        JsonObject aluno = aluno(num(body, "idAluno"));
        JsonObject sup = aluno.has("idMembro")
                ? primeiro("supervisores", s -> num(s, "idMembro") == num(aluno, "idMembro")) : null;
        if (sup != null) {
            JsonObject d = criarGrupoResponse(aluno, null);
            d.addProperty("idSupervisor", num(sup, "id"));
            return resposta(d, "Esse aluno já é supervisor");
        }
        JsonObject s = new JsonObject();
        s.addProperty("id", proximo("supervisores", "id"));
        s.addProperty("idMembro", tornarMembro(aluno));
        dados.getAsJsonArray("supervisores").add(s);
        return resposta(null, "Supervisor criado");
    }

    // ---------------------------------------------------------------- groups

    JsonObject criarGrupo(JsonObject body) {
        JsonObject aluno = aluno(num(body, "idAluno"));
        long idSupervisor = supervisor(num(body, "idSupervisor")).get("id").getAsLong();
        // A student who leads, belongs to or supervises a group is refused, naming the student.
        if (aluno.has("idMembro") && (grupoDe(num(aluno, "idMembro")) != null
                || primeiro("supervisores", s -> num(s, "idMembro") == num(aluno, "idMembro")) != null)) {
            return resposta(criarGrupoResponse(aluno, null), "Esse aluno já participa de um grupo ou de uma supervisão");
        }
        JsonObject g = new JsonObject();
        g.addProperty("idGrupoPequeno", proximo("grupos", "idGrupoPequeno"));
        g.addProperty("idMembroLider1", tornarMembro(aluno));
        g.addProperty("idSupervisor", idSupervisor);
        g.add("membros", new JsonArray());
        dados.getAsJsonArray("grupos").add(g);
        return resposta(null, "Grupo criado");
    }

    JsonObject adicionarAoGrupo(JsonObject body) {
        JsonObject aluno = aluno(num(body, "idAluno"));
        JsonObject g = grupo(num(body, "idGrupoPequeno"));
        JsonObject atual = aluno.has("idMembro") ? grupoDe(num(aluno, "idMembro")) : null;
        if (atual != null) {
            return resposta(criarGrupoResponse(aluno, atual), "Esse aluno já participa de um grupo");
        }
        g.getAsJsonArray("membros").add(tornarMembro(aluno));
        return resposta(null, "Membro adicionado ao grupo");
    }

    JsonObject membrosDoGrupo(long idGrupo) {
        JsonObject g = grupo(idGrupo);
        JsonArray r = new JsonArray();
        for (JsonObject m : membrosDe(g)) {
            r.add(teen(m));
        }
        return lista(r);
    }

    JsonObject removerMembroDoGrupo(long idGrupo, long idMembro) {
        JsonArray membros = grupo(idGrupo).getAsJsonArray("membros");
        if (!membros.remove(new JsonPrimitive(idMembro))) {
            throw new ErroHttp(404, "O membro " + idMembro + " não está no grupo " + idGrupo);
        }
        return resposta(null, "Membro removido do grupo");
    }

    JsonObject trocarLider(JsonObject body) {
        JsonObject g = grupo(num(body, "idGrupoPequeno"));
        long novo = num(body, "idMembro");
        long antigo = num(g, "idMembroLider1");
        JsonArray membros = g.getAsJsonArray("membros");
        if (novo == num(g, "idMembroLider2")) {
            g.addProperty("idMembroLider2", antigo);
        } else if (novo != antigo) {
            if (!membros.remove(new JsonPrimitive(novo))) {
                throw new ErroHttp(400, "O membro " + novo + " não está no grupo");
            }
            membros.add(antigo);
        }
        g.addProperty("idMembroLider1", novo);
        return resposta(null, txt(membro(novo), "txAluno") + " agora é o líder do grupo");
    }

    JsonObject lideres() {
        JsonArray r = new JsonArray();
        for (JsonObject g : objs("grupos")) {
            JsonObject sup = g.has("idSupervisor") ? supervisor(num(g, "idSupervisor")) : null;
            for (String slot : new String[]{"idMembroLider1", "idMembroLider2"}) {
                if (g.has(slot)) {
                    JsonObject m = membro(num(g, slot));
                    JsonObject o = new JsonObject();
                    o.addProperty("nome", txt(m, "txAluno"));
                    o.addProperty("idGrupoPequeno", num(g, "idGrupoPequeno"));
                    o.addProperty("txFotoUrl", foto(m));
                    o.addProperty("supervisor", sup == null ? null : txt(membro(num(sup, "idMembro")), "txAluno"));
                    o.addProperty("qtdMembros", g.getAsJsonArray("membros").size());
                    copiar(m, o, "dtNascimento", "txTelefoneCel", "txSexo");
                    r.add(o);
                }
            }
        }
        return lista(r);
    }

    // ---------------------------------------------------------------- members and students

    JsonObject teens() {
        JsonArray r = new JsonArray();
        for (JsonObject m : ordenar(filtrar("alunos", a -> a.has("idMembro")))) {
            r.add(teen(m));
        }
        return lista(r);
    }

    JsonObject teenPorId(long idMembro) {
        return resposta(teen(membro(idMembro)), null);
    }

    JsonObject membrosPorTipo(long tipo) {
        JsonArray r = new JsonArray();
        for (JsonObject m : ordenar(filtrar("alunos", a -> a.has("idMembro") && num(a, "nbTipo") == tipo))) {
            JsonObject o = new JsonObject();
            JsonObject g = grupoDe(num(m, "idMembro"));
            o.addProperty("idMembro", num(m, "idMembro"));
            // The app shows txMembro as the member's leader ("Líder: ...").
            o.addProperty("txMembro", g == null ? null : txt(membro(num(g, "idMembroLider1")), "txAluno"));
            o.addProperty("txFotoUrl", foto(m));
            copiar(m, o, "txAluno", "dtNascimento", "nbAtivo", "nbSessaoSenib", "txTelefoneCel");
            r.add(o);
        }
        return lista(r);
    }

    JsonObject alunos(String nome) {
        String busca = normalizar(nome == null ? "" : nome);
        JsonArray r = new JsonArray();
        for (JsonObject a : ordenar(filtrar("alunos", a -> normalizar(txt(a, "txAluno")).contains(busca)))) {
            JsonObject o = new JsonObject();
            copiar(a, o, "idAluno", "txAluno", "txMatricula", "txEmail", "txTelefoneCel", "nbSessaoSenib",
                    "nbCulto", "nbAtivo", "idMembro");
            o.add("dtNascinmento", a.get("dtNascimento"));
            o.addProperty("txFotoUrl", foto(a));
            r.add(o);
        }
        return lista(r);
    }

    // ---------------------------------------------------------------- ministries

    JsonObject ministerios() {
        JsonArray r = new JsonArray();
        for (JsonObject m : objs("ministerios")) {
            r.add(m.deepCopy());
        }
        return lista(r);
    }

    /** Creates (id null) or updates a ministry; the name is unique, as in the real database. */
    JsonObject salvarMinisterio(Long id, JsonObject body) {
        String nome = txt(body, "txMinisterio").trim();
        if (nome.isEmpty()) {
            throw new ErroHttp(500, "could not execute statement; SQL [n/a]; Column 'tx_ministerio' cannot be empty");
        }
        JsonObject igual = primeiro("ministerios", m -> normalizar(txt(m, "txMinisterio")).equals(normalizar(nome))
                && (id == null || num(m, "idMinisterio") != id));
        if (igual != null) {
            throw new ErroHttp(500, "could not execute statement; SQL [n/a]; constraint [uk_tx_ministerio]; "
                    + "SQLState: 23000 Duplicate entry '" + nome + "' for key 'uk_tx_ministerio'");
        }
        JsonObject m;
        if (id == null) {
            m = new JsonObject();
            m.addProperty("idMinisterio", proximo("ministerios", "idMinisterio"));
            dados.getAsJsonArray("ministerios").add(m);
        } else {
            m = primeiro("ministerios", o -> num(o, "idMinisterio") == id);
            if (m == null) {
                throw new ErroHttp(404, "Ministério " + id + " não encontrado");
            }
        }
        m.addProperty("txMinisterio", nome);
        m.addProperty("nbPrincipal", num(body, "nbPrincipal"));
        return resposta(m.deepCopy(), "Ministério salvo");
    }

    // ---------------------------------------------------------------- BibliaOn

    JsonObject bibliaOnDoMembro(long idMembro, int mes) {
        membro(idMembro);
        JsonArray refs = new JsonArray();
        YearMonth ym = YearMonth.of(hoje().getYear(), mesValido(mes));
        for (int dia = 1; dia <= ym.lengthOfMonth(); dia++) {
            JsonObject item = plano(ym.atDay(dia));
            item.addProperty("idMembro", idMembro);
            item.addProperty("nbNota", nota(idMembro, item.get("idBibliaOnItem").getAsLong()));
            item.addProperty("alterado", false);
            refs.add(item);
        }
        JsonObject m = new JsonObject();
        m.addProperty("mes", mes);
        m.add("referencias", refs);
        JsonArray r = new JsonArray();
        r.add(m);
        return lista(r);
    }

    JsonObject salvarBibliaOn(JsonArray meses) {
        JsonArray leituras = dados.getAsJsonArray("leituras");
        for (JsonObject mes : objs(meses)) {
            for (JsonObject ref : objs(mes.getAsJsonArray("referencias"))) {
                long idMembro = num(ref, "idMembro");
                long idItem = num(ref, "idBibliaOnItem");
                membro(idMembro);
                JsonObject l = leitura(idMembro, idItem);
                if (l != null) {
                    leituras.remove(l);
                }
                if (num(ref, "nbNota") > 0) {
                    leituras.add(leitura(idMembro, idItem, (int) num(ref, "nbNota")));
                }
            }
        }
        return resposta(null, "Leituras salvas com sucesso");
    }

    /** Each member's days read this year up to today (percent), out of quantidadeDias. */
    JsonObject bibliaOnDoGrupo(long idGrupo) {
        LocalDate hoje = hoje();
        long ini = idPlano(hoje.withDayOfYear(1));
        long fim = idPlano(hoje);
        JsonArray membros = new JsonArray();
        for (JsonObject m : membrosDe(grupo(idGrupo))) {
            JsonObject o = new JsonObject();
            o.addProperty("idMembro", num(m, "idMembro"));
            o.addProperty("txFotoUrl", foto(m));
            o.addProperty("txMembro", txt(m, "txAluno"));
            o.addProperty("tipo", num(m, "nbTipo"));
            o.addProperty("percent", lidos(num(m, "idMembro"), ini, fim));
            membros.add(o);
        }
        JsonObject d = new JsonObject();
        d.add("membros", membros);
        d.addProperty("quantidadeDias", hoje.getDayOfYear());
        return resposta(d, null);
    }

    /**
     * Groups ranked by the share of days read by their members in the month (up to today in the
     * current month); quantidadeLeitura counts the members who read at least once.
     */
    JsonObject ranking(int mes) {
        YearMonth ym = YearMonth.of(hoje().getYear(), mesValido(mes));
        int dias = ym.equals(YearMonth.from(hoje())) ? hoje().getDayOfMonth() : ym.lengthOfMonth();
        long ini = idPlano(ym.atDay(1));
        long fim = idPlano(ym.atDay(dias));
        List<JsonObject> r = new ArrayList<>();
        for (JsonObject g : objs("grupos")) {
            List<JsonObject> membros = membrosDe(g);
            int total = 0;
            int leitores = 0;
            for (JsonObject m : membros) {
                int n = lidos(num(m, "idMembro"), ini, fim);
                total += n;
                leitores += n > 0 ? 1 : 0;
            }
            JsonObject lider = membro(num(g, "idMembroLider1"));
            JsonObject o = new JsonObject();
            o.addProperty("idGrupoPequeno", num(g, "idGrupoPequeno"));
            o.addProperty("txMembro", txt(lider, "txAluno"));
            o.addProperty("txFotoUrl", foto(lider));
            o.addProperty("porcentagem", membros.isEmpty() ? 0.0 : Math.round(1000.0 * total / (membros.size() * dias)) / 10.0);
            o.addProperty("quantidadeLeitura", leitores);
            o.addProperty("quantidadeGrupo", membros.size());
            r.add(o);
        }
        r.sort(Comparator.comparingDouble((JsonObject o) -> -o.get("porcentagem").getAsDouble())
                .thenComparing(o -> txt(o, "txMembro")));
        JsonArray lista = new JsonArray();
        for (JsonObject o : r) {
            o.addProperty("posicao", lista.size() + 1);
            lista.add(o);
        }
        return lista(lista);
    }

    // ---------------------------------------------------------------- control sheets

    /** One entry per meeting date plus a "total" one; empty when the month has no sheet. */
    JsonObject controle(long idGrupo, int mes) {
        JsonObject g = grupo(idGrupo);
        JsonObject folha = primeiro("controles", c -> num(c, "idGrupoPequeno") == idGrupo && num(c, "mes") == mes);
        JsonArray r = new JsonArray();
        if (folha == null) {
            return lista(r);
        }
        List<JsonObject> membros = membrosDe(g);
        for (JsonElement data : folha.getAsJsonArray("datas")) {
            JsonArray teens = new JsonArray();
            for (JsonObject m : membros) {
                JsonObject t = linhaControle(m);
                JsonArray itens = new JsonArray();
                for (JsonObject def : objs(folha.getAsJsonArray("itens"))) {
                    JsonObject item = def.deepCopy();
                    item.addProperty("nbValorAtual", valor(folha, data.getAsString(), num(m, "idMembro"), num(def, "id")));
                    itens.add(item);
                }
                t.add("itens", itens);
                t.addProperty("total", pontos(folha, data.getAsString(), num(m, "idMembro")));
                teens.add(t);
            }
            r.add(entradaControle(data.getAsString(), teens));
        }
        JsonArray totais = new JsonArray();
        for (JsonObject m : membros) {
            long idMembro = num(m, "idMembro");
            JsonObject t = linhaControle(m);
            t.add("itens", new JsonArray());
            t.addProperty("total", pontos(folha, null, idMembro));
            int geral = 0;
            for (JsonObject f : filtrar("controles", c -> num(c, "idGrupoPequeno") == idGrupo && num(c, "mes") <= mes)) {
                geral += pontos(f, null, idMembro);
            }
            t.addProperty("totalGeral", geral);
            totais.add(t);
        }
        r.add(entradaControle("total", totais));
        return lista(r);
    }

    JsonObject salvarControle(long idGrupo, JsonArray entradas) {
        grupo(idGrupo);
        for (JsonObject e : objs(entradas)) {
            String ref = txt(e, "referencia");
            if (ref.equalsIgnoreCase("total")) {
                continue;
            }
            JsonObject folha = primeiro("controles", c -> num(c, "idGrupoPequeno") == idGrupo
                    && c.getAsJsonArray("datas").contains(new JsonPrimitive(ref)));
            if (folha == null) {
                throw new ErroHttp(404, "Não há controle do grupo " + idGrupo + " em " + ref);
            }
            for (JsonObject t : objs(e.getAsJsonArray("teens"))) {
                for (JsonObject item : objs(t.getAsJsonArray("itens"))) {
                    guardarValor(folha, ref, num(t, "id"), num(item, "id"), (int) num(item, "nbValorAtual"));
                }
            }
        }
        return resposta(null, "Controle salvo com sucesso");
    }

    // ---------------------------------------------------------------- notifications

    /** Stores the message for every member; the real server pushes it to their devices by id. */
    JsonObject notificar(JsonObject body) {
        String mensagem = txt(body, "mensagem").trim();
        if (mensagem.isEmpty()) {
            throw new ErroHttp(400, "A mensagem da notificação é obrigatória");
        }
        JsonArray ids = new JsonArray();
        for (JsonObject m : filtrar("alunos", a -> a.has("idMembro"))) {
            ids.add(num(m, "idMembro"));
        }
        JsonObject n = new JsonObject();
        n.addProperty("id", proximo("notificacoes", "id"));
        n.addProperty("mensagem", mensagem);
        n.add("idMembros", ids);
        n.addProperty("data", LocalDateTime.now().format(DateTimeFormatter.ofPattern("dd/MM/yyyy HH:mm")));
        dados.getAsJsonArray("notificacoes").add(n);
        return resposta(null, "Notificação enviada para " + ids.size() + " membros");
    }

    // ---------------------------------------------------------------- helpers: records

    private JsonObject aluno(long idAluno) {
        JsonObject a = primeiro("alunos", o -> num(o, "idAluno") == idAluno);
        if (a == null) {
            throw new ErroHttp(404, "Aluno " + idAluno + " não encontrado");
        }
        return a;
    }

    private JsonObject membro(long idMembro) {
        JsonObject a = primeiro("alunos", o -> o.has("idMembro") && num(o, "idMembro") == idMembro);
        if (a == null) {
            throw new ErroHttp(404, "Membro " + idMembro + " não encontrado");
        }
        return a;
    }

    private JsonObject grupo(long idGrupo) {
        JsonObject g = primeiro("grupos", o -> num(o, "idGrupoPequeno") == idGrupo);
        if (g == null) {
            throw new ErroHttp(404, "Grupo " + idGrupo + " não encontrado");
        }
        return g;
    }

    private JsonObject supervisor(long id) {
        JsonObject s = primeiro("supervisores", o -> num(o, "id") == id);
        if (s == null) {
            throw new ErroHttp(404, "Supervisor " + id + " não encontrado");
        }
        return s;
    }

    private static boolean lidera(JsonObject g, long idMembro) {
        return num(g, "idMembroLider1") == idMembro || num(g, "idMembroLider2") == idMembro;
    }

    /** The group the member leads or belongs to, or null. */
    private JsonObject grupoDe(long idMembro) {
        return primeiro("grupos", g -> lidera(g, idMembro) || g.getAsJsonArray("membros").contains(new JsonPrimitive(idMembro)));
    }

    /** The group's members other than its leaders, by name. */
    private List<JsonObject> membrosDe(JsonObject g) {
        List<JsonObject> r = new ArrayList<>();
        for (JsonElement id : g.getAsJsonArray("membros")) {
            r.add(membro(id.getAsLong()));
        }
        return ordenar(r);
    }

    /** Gives the student a member id if it has none yet; returns the member id. */
    private long tornarMembro(JsonObject aluno) {
        if (!aluno.has("idMembro")) {
            long id = 0;
            for (JsonObject a : objs("alunos")) {
                id = Math.max(id, num(a, "idMembro"));
            }
            aluno.addProperty("idMembro", id + 1);
        }
        return num(aluno, "idMembro");
    }

    private JsonObject teen(JsonObject m) {
        JsonObject g = grupoDe(num(m, "idMembro"));
        JsonObject o = new JsonObject();
        o.addProperty("idMembro", num(m, "idMembro"));
        o.addProperty("idGrupoPequeno", g == null ? null : num(g, "idGrupoPequeno"));
        o.addProperty("txMembro", txt(m, "txAluno"));
        copiar(m, o, "txSexo", "dtNascimento", "txTelefoneCel", "txEmail");
        o.addProperty("txFotoUrl", foto(m));
        if (g != null) {
            o.addProperty("txNomeLider1", txt(membro(num(g, "idMembroLider1")), "txAluno"));
            if (g.has("idMembroLider2")) {
                o.addProperty("txNomeLider2", txt(membro(num(g, "idMembroLider2")), "txAluno"));
            }
        }
        return o;
    }

    private JsonObject grupoResponse(JsonObject g) {
        JsonObject o = new JsonObject();
        o.addProperty("idGrupoPequeno", num(g, "idGrupoPequeno"));
        for (String n : new String[]{"1", "2"}) {
            if (g.has("idMembroLider" + n)) {
                JsonObject l = membro(num(g, "idMembroLider" + n));
                o.addProperty("idMembroLider" + n, num(l, "idMembro"));
                o.addProperty("txMembroLider" + n, txt(l, "txAluno"));
                o.addProperty("txFotoLider" + n + "Url", foto(l));
            }
        }
        if (g.has("idSupervisor")) {
            JsonObject s = membro(num(supervisor(num(g, "idSupervisor")), "idMembro"));
            o.addProperty("idMembroSupervisor", num(s, "idMembro"));
            o.addProperty("txMembroSupervisor", txt(s, "txAluno"));
            o.addProperty("txFotoSupervisorUrl", foto(s));
        }
        return o;
    }

    /** CriarGrupoResponse naming the leader of the group the student is in, or (no group) the student. */
    private JsonObject criarGrupoResponse(JsonObject aluno, JsonObject grupo) {
        JsonObject d = new JsonObject();
        d.addProperty("idMembro", String.valueOf(num(aluno, "idMembro")));
        d.addProperty("txMembro", grupo == null ? txt(aluno, "txAluno") : txt(membro(num(grupo, "idMembroLider1")), "txAluno"));
        return d;
    }

    private String foto(JsonObject a) {
        return a.has("foto") ? urlImagens + txt(a, "foto") : null;
    }

    // ---------------------------------------------------------------- helpers: BibliaOn

    private static long idPlano(LocalDate d) {
        return Long.parseLong(d.format(DateTimeFormatter.BASIC_ISO_DATE));
    }

    private static int mesValido(int mes) {
        if (mes < 1 || mes > 12) {
            throw new ErroHttp(400, "Mês inválido: " + mes);
        }
        return mes;
    }

    /** The day's reading, from the calendar: one chapter a day through the seed's books. */
    private JsonObject plano(LocalDate d) {
        JsonObject biblia = dados.getAsJsonObject("bibliaOn");
        JsonArray livros = biblia.getAsJsonArray("livros");
        JsonArray notas = biblia.getAsJsonArray("notas");
        int total = 0;
        for (JsonElement l : livros) {
            total += l.getAsJsonArray().get(1).getAsInt();
        }
        int cap = (d.getDayOfYear() - 1) % total;
        String referencia = null;
        for (JsonElement l : livros) {
            int n = l.getAsJsonArray().get(1).getAsInt();
            if (cap < n) {
                referencia = l.getAsJsonArray().get(0).getAsString() + " " + (cap + 1);
                break;
            }
            cap -= n;
        }
        JsonObject o = new JsonObject();
        o.addProperty("idBibliaOnItem", idPlano(d));
        o.addProperty("txReferencia", referencia + "|" + notas.get(d.getDayOfYear() % notas.size()).getAsString());
        o.addProperty("txDia", d.format(DateTimeFormatter.ofPattern("dd/MM")));
        o.addProperty("txDiaSemana", DIAS_SEMANA[d.getDayOfWeek().getValue() - 1]);
        return o;
    }

    private static JsonObject leitura(long idMembro, long idBibliaOnItem, int nbNota) {
        JsonObject o = new JsonObject();
        o.addProperty("idMembro", idMembro);
        o.addProperty("idBibliaOnItem", idBibliaOnItem);
        o.addProperty("nbNota", nbNota);
        return o;
    }

    private JsonObject leitura(long idMembro, long idBibliaOnItem) {
        return primeiro("leituras", l -> num(l, "idMembro") == idMembro && num(l, "idBibliaOnItem") == idBibliaOnItem);
    }

    private int nota(long idMembro, long idBibliaOnItem) {
        JsonObject l = leitura(idMembro, idBibliaOnItem);
        return l == null ? 0 : (int) num(l, "nbNota");
    }

    /** Days read by the member between two plan ids (yyyymmdd), inclusive. */
    private int lidos(long idMembro, long ini, long fim) {
        return filtrar("leituras", l -> num(l, "idMembro") == idMembro && num(l, "nbNota") > 0
                && num(l, "idBibliaOnItem") >= ini && num(l, "idBibliaOnItem") <= fim).size();
    }

    // ---------------------------------------------------------------- helpers: control sheets

    private JsonObject linhaControle(JsonObject m) {
        JsonObject t = new JsonObject();
        t.addProperty("id", num(m, "idMembro"));
        t.addProperty("nome", txt(m, "txAluno"));
        t.addProperty("fotoUrl", foto(m));
        t.addProperty("total", 0);
        t.addProperty("totalGeral", 0);
        return t;
    }

    private static JsonObject entradaControle(String referencia, JsonArray teens) {
        JsonObject o = new JsonObject();
        o.addProperty("referencia", referencia);
        o.add("teens", teens);
        return o;
    }

    private JsonObject valorGuardado(JsonObject folha, String ref, long idMembro, long idItem) {
        for (JsonObject v : objs(folha.getAsJsonArray("valores"))) {
            if (txt(v, "referencia").equals(ref) && num(v, "idMembro") == idMembro && num(v, "idItem") == idItem) {
                return v;
            }
        }
        return null;
    }

    private int valor(JsonObject folha, String ref, long idMembro, long idItem) {
        JsonObject v = valorGuardado(folha, ref, idMembro, idItem);
        return v == null ? 0 : (int) num(v, "nbValorAtual");
    }

    private void guardarValor(JsonObject folha, String ref, long idMembro, long idItem, int valor) {
        JsonObject v = valorGuardado(folha, ref, idMembro, idItem);
        if (v == null) {
            v = new JsonObject();
            v.addProperty("referencia", ref);
            v.addProperty("idMembro", idMembro);
            v.addProperty("idItem", idItem);
            folha.getAsJsonArray("valores").add(v);
        }
        v.addProperty("nbValorAtual", valor);
    }

    /** A member's points on one date (or on all dates when ref is null): multiplicative items count value × weight. */
    private int pontos(JsonObject folha, String ref, long idMembro) {
        int soma = 0;
        for (JsonElement data : folha.getAsJsonArray("datas")) {
            if (ref != null && !ref.equals(data.getAsString())) {
                continue;
            }
            for (JsonObject def : objs(folha.getAsJsonArray("itens"))) {
                int v = valor(folha, data.getAsString(), idMembro, num(def, "id"));
                soma += num(def, "nbTipo") == MULTIPLICATIVO ? v * (int) num(def, "nbValorMaximo") : v;
            }
        }
        return soma;
    }

    // ---------------------------------------------------------------- helpers: JSON

    private static JsonObject lista(JsonArray data) {
        JsonObject o = new JsonObject();
        o.add("data", data);
        return o;
    }

    private static JsonObject resposta(JsonElement data, String message) {
        JsonObject o = new JsonObject();
        o.add("data", data == null ? JsonNull.INSTANCE : data);
        o.addProperty("message", message);
        return o;
    }

    static long num(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        return e == null || e.isJsonNull() ? 0 : e.getAsLong();
    }

    static String txt(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    private static void copiar(JsonObject de, JsonObject para, String... chaves) {
        for (String k : chaves) {
            if (de.has(k)) {
                para.add(k, de.get(k).deepCopy());
            }
        }
    }

    private static String normalizar(String s) {
        return Normalizer.normalize(s, Normalizer.Form.NFD).replaceAll("\\p{M}", "").toLowerCase(Locale.ROOT).trim();
    }

    private static List<JsonObject> objs(JsonArray a) {
        List<JsonObject> r = new ArrayList<>();
        for (JsonElement e : a) {
            r.add(e.getAsJsonObject());
        }
        return r;
    }

    private List<JsonObject> objs(String tabela) {
        return objs(dados.getAsJsonArray(tabela));
    }

    private List<JsonObject> filtrar(String tabela, Predicate<JsonObject> p) {
        List<JsonObject> r = new ArrayList<>();
        for (JsonObject o : objs(tabela)) {
            if (p.test(o)) {
                r.add(o);
            }
        }
        return r;
    }

    private JsonObject primeiro(String tabela, Predicate<JsonObject> p) {
        List<JsonObject> r = filtrar(tabela, p);
        return r.isEmpty() ? null : r.get(0);
    }

    private static List<JsonObject> ordenar(List<JsonObject> alunos) {
        alunos.sort(Comparator.comparing(a -> txt(a, "txAluno")));
        return alunos;
    }

    private long proximo(String tabela, String chave) {
        long max = 0;
        for (JsonObject o : objs(tabela)) {
            max = Math.max(max, num(o, chave));
        }
        return max + 1;
    }
}
