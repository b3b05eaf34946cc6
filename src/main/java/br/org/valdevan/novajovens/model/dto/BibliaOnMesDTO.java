/*
 * Groups BibliaOnItem entries under a month number. mes is boxed and referencias keeps the list
 * reference as given, so either may be null.
 */
package br.org.valdevan.novajovens.model.dto;

import java.util.List;

public class BibliaOnMesDTO {

    private Integer mes;
    private List<BibliaOnItem> referencias;

    public List<BibliaOnItem> getReferencias() {
        return referencias;
    }

    public void setReferencias(List<BibliaOnItem> referencias) {
        this.referencias = referencias;
    }

    public Integer getMes() {
        return mes;
    }

    public void setMes(Integer mes) {
        this.mes = mes;
    }
}
