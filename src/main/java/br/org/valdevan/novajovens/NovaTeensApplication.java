package br.org.valdevan.novajovens;

import android.app.Application;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.core.ImagePipelineConfig;
import com.facebook.imagepipeline.core.MemoryChunkType;

import br.org.valdevan.novajovens.service.component.DaggerServiceComponent;
import br.org.valdevan.novajovens.service.component.ServiceComponent;

/**
 * Builds the service component once for every screen and initializes Fresco for the photos.
 */
public class NovaTeensApplication extends Application {

    private ServiceComponent serviceComponent;

    @Override
    public void onCreate() {
        super.onCreate();
        // Java memory chunks and no native code, so images decode without Fresco's native libraries.
        ImagePipelineConfig config = ImagePipelineConfig.newBuilder(this)
                .setMemoryChunkType(MemoryChunkType.BUFFER_MEMORY)
                .experiment().setNativeCodeDisabled(true)
                .build();
        Fresco.initialize(this, config, null, false);
        serviceComponent = DaggerServiceComponent.builder()
                .appModule(new AppModule(this))
                .build();
    }

    public ServiceComponent getServiceComponent() {
        return serviceComponent;
    }
}
