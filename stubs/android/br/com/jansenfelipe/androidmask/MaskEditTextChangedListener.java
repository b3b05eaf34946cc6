/*
 * Small stand-in for MaskEditTextChangedListener of the "androidmask" library
 * (br.com.jansenfelipe), which Maven Central does not serve. Only what the app calls is here.
 */
package br.com.jansenfelipe.androidmask;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * Applies a mask to an EditText as the user types. Each {@code #} in the mask takes one digit;
 * any other character of the mask is a literal, written as soon as a digit follows it. Typing
 * 01022000 with the mask {@code ##/##/####} shows 01/02/2000. Characters that are not digits,
 * and digits beyond the mask, are dropped. The cursor stays at the end.
 */
public class MaskEditTextChangedListener implements TextWatcher {

    private final String mask;
    private final EditText editText;
    // True while this watcher sets the text, so the change it makes is not masked again.
    private boolean atualizando;

    public MaskEditTextChangedListener(String mask, EditText editText) {
        this.mask = mask;
        this.editText = editText;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (atualizando) {
            return;
        }
        String atual = s.toString();
        String formatado = aplicar(atual);
        if (formatado.equals(atual)) {
            return;
        }
        atualizando = true;
        try {
            editText.setText(formatado);
            editText.setSelection(formatado.length());
        } finally {
            atualizando = false;
        }
    }

    /** Fills the mask with the digits of {@code texto}, in order. */
    private String aplicar(String texto) {
        StringBuilder digitos = new StringBuilder();
        for (int i = 0; i < texto.length(); i++) {
            char c = texto.charAt(i);
            if (c >= '0' && c <= '9') {
                digitos.append(c);
            }
        }
        StringBuilder resultado = new StringBuilder();
        int d = 0;
        for (int i = 0; i < mask.length() && d < digitos.length(); i++) {
            char m = mask.charAt(i);
            if (m == '#') {
                resultado.append(digitos.charAt(d++));
            } else {
                // A literal is written only when a digit follows it, so deleting works backwards
                // through it.
                resultado.append(m);
            }
        }
        return resultado.toString();
    }
}
