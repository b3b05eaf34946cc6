/*
 * Small stand-in for CropImageActivity of the "Android Image Cropper" library
 * (com.theartofdev.edmodo:android-image-cropper), which Maven Central does not serve. It has no
 * layout (the stand-ins have no resources): it asks for an image, crops its centered square and
 * returns it. Declared in the app's manifest under this name.
 */
package com.theartofdev.edmodo.cropper;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Lets the user pick an image (ACTION_GET_CONTENT, image/*), crops the largest centered square,
 * writes it as a JPEG to the cache directory and finishes with RESULT_OK and the file's Uri, read
 * by {@link CropImage#getActivityResult}. A failure finishes with
 * {@link CropImage#CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE} and the exception; a cancelled pick with
 * RESULT_CANCELED.
 */
public class CropImageActivity extends Activity {

    /** Request code of the image pick. */
    static final int PICK_IMAGE_REQUEST_CODE = 7202;

    /** Longest side decoded; larger images are subsampled first. */
    private static final int MAX_LADO = 2048;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // After a recreation the pick is already running.
        if (savedInstanceState == null) {
            Intent pick = new Intent(Intent.ACTION_GET_CONTENT);
            pick.setType("image/*");
            pick.addCategory(Intent.CATEGORY_OPENABLE);
            try {
                startActivityForResult(pick, PICK_IMAGE_REQUEST_CODE);
            } catch (ActivityNotFoundException e) {
                terminarComErro(e);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != PICK_IMAGE_REQUEST_CODE) {
            return;
        }
        if (resultCode != RESULT_OK || data == null || data.getData() == null) {
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        try {
            Uri resultado = cortar(data.getData());
            Intent intent = new Intent();
            intent.putExtra(CropImage.EXTRA_RESULT_URI, resultado);
            setResult(RESULT_OK, intent);
            finish();
        } catch (Exception e) {
            terminarComErro(e);
        }
    }

    private void terminarComErro(Exception e) {
        Intent intent = new Intent();
        intent.putExtra(CropImage.EXTRA_RESULT_ERROR, e);
        setResult(CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE, intent);
        finish();
    }

    /** Decodes the image at {@code origem}, crops its centered square and writes it to the cache. */
    private Uri cortar(Uri origem) throws IOException {
        BitmapFactory.Options limites = new BitmapFactory.Options();
        limites.inJustDecodeBounds = true;
        InputStream in = abrir(origem);
        try {
            BitmapFactory.decodeStream(in, null, limites);
        } finally {
            in.close();
        }

        BitmapFactory.Options opcoes = new BitmapFactory.Options();
        opcoes.inSampleSize = 1;
        while (limites.outWidth / opcoes.inSampleSize > MAX_LADO
                || limites.outHeight / opcoes.inSampleSize > MAX_LADO) {
            opcoes.inSampleSize *= 2;
        }
        Bitmap imagem;
        in = abrir(origem);
        try {
            imagem = BitmapFactory.decodeStream(in, null, opcoes);
        } finally {
            in.close();
        }
        if (imagem == null) {
            throw new IOException("Não foi possível ler a imagem: " + origem);
        }

        int lado = Math.min(imagem.getWidth(), imagem.getHeight());
        if (lado <= 0) {
            throw new IOException("Imagem vazia: " + origem);
        }
        int x = (imagem.getWidth() - lado) / 2;
        int y = (imagem.getHeight() - lado) / 2;
        Bitmap corte = Bitmap.createBitmap(imagem, x, y, lado, lado);

        File arquivo = new File(getCacheDir(), "cropped_" + System.currentTimeMillis() + ".jpg");
        OutputStream out = new FileOutputStream(arquivo);
        try {
            if (!corte.compress(Bitmap.CompressFormat.JPEG, 90, out)) {
                throw new IOException("Não foi possível gravar a imagem: " + arquivo);
            }
        } finally {
            out.close();
        }
        return Uri.fromFile(arquivo);
    }

    private InputStream abrir(Uri uri) throws IOException {
        InputStream in = getContentResolver().openInputStream(uri);
        if (in == null) {
            throw new IOException("Não foi possível abrir a imagem: " + uri);
        }
        return in;
    }
}
