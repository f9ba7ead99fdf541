/*
 * Builds a splash screen in code: a full-screen container holding one logo image, which is
 * attached to the given ui and returned. The container is passed the activity horizontal and
 * vertical margin dimensions and a background color resource through helper calls. The image fills
 * the container.
 */
package pl.dalrivo.bluetoothconsole.ui2;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import org.a.a.b_2;
import org.a.a.c_2;
import org.a.a.d_2;
import org.a.a.j;
import org.a.a.w;
import org.a.a.b.ContextWrapperHelper;

import pl.dalrivo.bluetoothconsole.LogoActivity;
import pl.dalrivo.bluetoothconsole.R;

public final class LogoLayout implements d_2<LogoActivity> {
    @Override
    public View a(org.a.a.e ui) {
        return createLayout(ui);
    }

    /**
     * ui must also be a ViewManager, and the root factory's result must be both a w and a
     * RelativeLayout, or a cast throws.
     */
    public RelativeLayout createLayout(org.a.a.e<LogoActivity> ui)
    {
        ViewManager manager = (ViewManager) ui;
        View root = (View) c_2.a_5.c().a(ContextWrapperHelper.INSTANCE.wrapContext(ContextWrapperHelper.INSTANCE.contextOf(manager), 0));
        w container = (w) root;
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        j.d(root, container.getResources().getDimensionPixelSize(R.dimen.activity_horizontal_margin));
        j.e(root, container.getResources().getDimensionPixelSize(R.dimen.activity_vertical_margin));
        root.setLayoutParams(params);
        j.a(root, R.color.lightBackgroundColor);
        ViewManager containerManager = (ViewManager) container;

        View image = (View) b_2.a_5.f().a(ContextWrapperHelper.INSTANCE.wrapContext(ContextWrapperHelper.INSTANCE.contextOf(containerManager), 0));
        ImageView logo = (ImageView) image;
        // adjustViewBounds with FIT_CENTER scales the logo to fit inside its full-size view, keeps
        // its aspect ratio and centers it. CENTER_IN_PARENT below keeps it centered if the bounds
        // shrink.
        logo.setAdjustViewBounds(true);
        logo.setScaleType(ImageView.ScaleType.FIT_CENTER);
        logo.setImageResource(R.drawable.logo);
        ContextWrapperHelper.INSTANCE.addView(containerManager, image);
        RelativeLayout.LayoutParams logoParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        logoParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        logo.setLayoutParams(logoParams);

        ContextWrapperHelper.INSTANCE.addView(manager, root);
        return (RelativeLayout) root;
    }
}
