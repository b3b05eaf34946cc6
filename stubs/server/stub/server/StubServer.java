/*
 * Stand-in for the app's REST back end, which can't be had here: an HTTP server (the JDK's
 * com.sun.net.httpserver and Gson) serving the routes the app's Retrofit services declare, plus the
 * placeholder photos under /img/. Used by the tests and the start command; not part of the app.
 */
package stub.server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Starts with fresh data from seed.json on each {@link #iniciar(int)}. Its folder (seed.json and
 * img/) is the system property "stub.server.dir", by default stubs/server under the working
 * directory.
 */
public final class StubServer {

    /** One request: path ids in order, query parameters, JSON body and Authorization header. */
    private static final class Pedido {
        final List<String> ids = new ArrayList<>();
        final Map<String, String> query = new HashMap<>();
        JsonElement body;
        String authorization;

        long id(int i) {
            return Long.parseLong(ids.get(i));
        }

        JsonObject objeto() {
            return body.getAsJsonObject();
        }
    }

    private static final class Rota {
        final String metodo;
        final Pattern caminho;
        final Function<Pedido, JsonObject> acao;

        Rota(String metodo, String caminho, Function<Pedido, JsonObject> acao) {
            this.metodo = metodo;
            this.caminho = Pattern.compile(caminho.replace("{}", "([^/]+)"));
            this.acao = acao;
        }
    }

    private final HttpServer http;
    private final Path pasta;
    private final Banco banco;
    private final List<Rota> rotas = new ArrayList<>();
    private boolean log;

    private StubServer(int porta) throws IOException {
        pasta = Paths.get(System.getProperty("stub.server.dir", "stubs/server")).toAbsolutePath();
        http = HttpServer.create(new InetSocketAddress(porta), 0);
        String seed = Files.readString(pasta.resolve("seed.json"), StandardCharsets.UTF_8);
        banco = new Banco(JsonParser.parseString(seed).getAsJsonObject(),
                "http://localhost:" + http.getAddress().getPort() + "/img/");
        rotas();
        http.createContext("/", this::atender);
    }

    private void rotas() {
        Banco b = banco;
        rota("POST", "login", p -> b.login(p.objeto()));
        rota("GET", "perfil", p -> b.perfil(b.usuario(p.authorization)));
        rota("GET", "supervisores", p -> b.supervisores());
        rota("POST", "supervisores", p -> b.criarSupervisor(p.objeto()));
        rota("DELETE", "supervisores/{}", p -> b.removerSupervisor(p.id(0)));
        rota("GET", "supervisores/{}/grupos", p -> b.gruposDoSupervisor(p.id(0)));
        rota("DELETE", "supervisores/{}/grupos/{}", p -> b.tirarDaSupervisao(p.id(0), p.id(1)));
        rota("DELETE", "supervisores/{}/grupos/{}/supervisao", p -> b.tirarDaSupervisao(p.id(0), p.id(1)));
        rota("POST", "grupos", p -> b.criarGrupo(p.objeto()));
        rota("POST", "grupos/membros", p -> b.adicionarAoGrupo(p.objeto()));
        rota("PUT", "grupos/lider", p -> b.trocarLider(p.objeto()));
        rota("GET", "grupos/{}/membros", p -> b.membrosDoGrupo(p.id(0)));
        rota("DELETE", "grupos/{}/membros/{}", p -> b.removerMembroDoGrupo(p.id(0), p.id(1)));
        rota("GET", "grupos/{}/controle", p -> b.controle(p.id(0), Integer.parseInt(p.query.get("mes"))));
        rota("PUT", "grupos/{}/controle", p -> b.salvarControle(p.id(0), p.body.getAsJsonArray()));
        rota("GET", "ministerios", p -> b.ministerios());
        rota("POST", "ministerios", p -> b.salvarMinisterio(null, p.objeto()));
        rota("PUT", "ministerios/{}", p -> b.salvarMinisterio(p.id(0), p.objeto()));
        rota("GET", "bibliaon/membros/{}", p -> b.bibliaOnDoMembro(p.id(0), Integer.parseInt(p.query.get("mes"))));
        rota("PUT", "bibliaon", p -> b.salvarBibliaOn(p.body.getAsJsonArray()));
        rota("GET", "bibliaon/grupos/{}", p -> b.bibliaOnDoGrupo(p.id(0)));
        rota("GET", "bibliaon/ranking", p -> b.ranking(Integer.parseInt(p.query.get("mes"))));
        rota("GET", "lideres", p -> b.lideres());
        rota("GET", "membros", p -> b.membrosPorTipo(Long.parseLong(p.query.get("tipo"))));
        rota("POST", "notificacoes", p -> b.notificar(p.objeto()));
        rota("GET", "alunos", p -> b.alunos(p.query.get("nome")));
        rota("GET", "teens", p -> b.teens());
        rota("GET", "teens/{}", p -> b.teenPorId(p.id(0)));
    }

    private void rota(String metodo, String caminho, Function<Pedido, JsonObject> acao) {
        rotas.add(new Rota(metodo, caminho, acao));
    }

    /** Starts the stand-in on the port (0 picks a free one) with the seed's data. */
    public static StubServer iniciar(int porta) {
        try {
            StubServer s = new StubServer(porta);
            s.http.start();
            return s;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** Stops at once, closing the port. */
    public void parar() {
        http.stop(0);
    }

    public int porta() {
        return http.getAddress().getPort();
    }

    /**
     * The live data (the seed's tables; "leituras" holds one {idMembro, idBibliaOnItem: yyyymmdd,
     * nbNota} per day read). Read it after the app's request has been answered.
     */
    public JsonObject dados() {
        synchronized (banco) {
            return banco.dados();
        }
    }

    /** Signs in as the app does; returns the token, or null on a wrong password. */
    public String entrar(String usuario, String senha) {
        JsonObject body = new JsonObject();
        body.addProperty("usuario", usuario);
        body.addProperty("senha", senha);
        synchronized (banco) {
            try {
                return banco.login(body).get("accessToken").getAsString();
            } catch (Banco.ErroHttp e) {
                return null;
            }
        }
    }

    private void atender(HttpExchange ex) {
        try {
            String caminho = ex.getRequestURI().getPath().replaceAll("^/+|/+$", "");
            if (ex.getRequestMethod().equals("GET") && caminho.matches("img/[\\w-]+\\.png")) {
                Path arquivo = pasta.resolve(caminho);
                if (Files.isRegularFile(arquivo)) {
                    enviar(ex, 200, "image/png", Files.readAllBytes(arquivo));
                } else {
                    enviarErro(ex, 404, "Imagem não encontrada");
                }
                return;
            }
            for (Rota r : rotas) {
                Matcher m = r.caminho.matcher(caminho);
                if (r.metodo.equals(ex.getRequestMethod()) && m.matches()) {
                    Pedido p = pedido(ex, m);
                    JsonObject resposta;
                    synchronized (banco) {
                        resposta = r.acao.apply(p);
                    }
                    enviar(ex, 200, "application/json; charset=utf-8", new Gson().toJson(resposta).getBytes(StandardCharsets.UTF_8));
                    registrar(ex, 200);
                    return;
                }
            }
            enviarErro(ex, 404, "Rota não encontrada: " + ex.getRequestMethod() + " /" + caminho);
        } catch (Banco.ErroHttp e) {
            enviarErro(ex, e.status, e.getMessage());
        } catch (NumberFormatException | IllegalStateException | UnsupportedOperationException
                | NullPointerException | JsonParseException e) {
            // Malformed or missing ids, query values or body fields.
            enviarErro(ex, 400, "Requisição inválida: " + e);
        } catch (RuntimeException e) {
            e.printStackTrace();
            enviarErro(ex, 500, e.toString());
        } catch (IOException e) {
            ex.close();
        }
    }

    private static Pedido pedido(HttpExchange ex, Matcher m) throws IOException {
        Pedido p = new Pedido();
        for (int i = 1; i <= m.groupCount(); i++) {
            p.ids.add(m.group(i));
        }
        String q = ex.getRequestURI().getRawQuery();
        for (String par : q == null ? new String[0] : q.split("&")) {
            String[] kv = par.split("=", 2);
            p.query.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8),
                    kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
        }
        String corpo = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        p.body = corpo.isBlank() ? new JsonArray() : JsonParser.parseString(corpo);
        p.authorization = ex.getRequestHeaders().getFirst("Authorization");
        return p;
    }

    private void enviarErro(HttpExchange ex, int status, String message) {
        JsonObject o = new JsonObject();
        o.addProperty("status", status);
        o.addProperty("statusCode", status);
        o.addProperty("message", message);
        try {
            enviar(ex, status, "application/json; charset=utf-8", o.toString().getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            ex.close();
        }
        registrar(ex, status);
    }

    private static void enviar(HttpExchange ex, int status, String tipo, byte[] corpo) throws IOException {
        ex.getResponseHeaders().set("Content-Type", tipo);
        ex.sendResponseHeaders(status, corpo.length == 0 ? -1 : corpo.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(corpo);
        }
    }

    private void registrar(HttpExchange ex, int status) {
        if (log) {
            System.out.println(status + " " + ex.getRequestMethod() + " " + ex.getRequestURI());
        }
    }

    /** Runs standalone: java stub.server.StubServer [port, default 8089]. */
    public static void main(String[] args) {
        StubServer s = iniciar(args.length > 0 ? Integer.parseInt(args[0]) : 8089);
        s.log = true;
        System.out.println("Stand-in REST server on http://localhost:" + s.porta() + "/ (data: " + s.pasta + ")");
    }
}
