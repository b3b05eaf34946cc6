package br.org.valdevan.novajovens.model.dto;

/**
 * Kinds of evaluation item by ItensAvaliativoDTO.nbTipo; any other id is a check item.
 */
public enum TipoAvaliativoEnum {

    MULTIPLICATIVO(2);

    private final int id;

    TipoAvaliativoEnum(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }
}
