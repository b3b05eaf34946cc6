/*
 * Main navigation screen: setup builds a main component from the application's service component
 * and injects this activity into it, and the back key first closes an open start-side drawer
 * before falling back to normal back handling. The layout comes from getIdLayout, and initView and
 * initAction add nothing here.
 */
package br.org.valdevan.novajovens.main.activity;

import androidx.core.view.GravityCompat;

import br.org.valdevan.novajovens.NovaTeensApplication;
import br.org.valdevan.novajovens.R;
import br.org.valdevan.novajovens.common.views.activity.AbstractNavigationActivity;
import br.org.valdevan.novajovens.main.component.DaggerMainComponent;

public class MainActivity extends AbstractNavigationActivity {

        @Override
            protected void setup() {
              // The service component must be given to the builder, or build throws
              // IllegalStateException before anything is injected.
              DaggerMainComponent.builder()
                .serviceComponent(((NovaTeensApplication)getApplication()).getServiceComponent())
                .build()
                .inject(MainActivity.this);
        }

        @Override
        protected int getIdLayout() {
            return R.layout.activity_main;
        }

        @Override
        protected void initView() {

        }

        @Override
        protected void initAction() {

        }
    @Override
    public void onBackPressed() {
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else {
            super.onBackPressed();
        }
    }
}
