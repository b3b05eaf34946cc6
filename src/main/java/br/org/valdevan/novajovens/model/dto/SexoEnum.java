package br.org.valdevan.novajovens.model.dto;

/**
 * Sex as the server writes it in txSexo (M or F); toString gives the label shown to the user.
 */
public enum SexoEnum {

    M("Masculino"),
    F("Feminino");

    private final String descricao;

    SexoEnum(String descricao) {
        this.descricao = descricao;
    }

    @Override
    public String toString() {
        return descricao;
    }
}
