package br.org.valdevan.novajovens.model.dto;

import java.util.List;

/**
 * List envelope: the server answers lists under data.
 */
public class GenericDTO<T> {

    private List<T> data;

    public List<T> getData() {
        return data;
    }

    public void setData(List<T> data) {
        this.data = data;
    }
}
