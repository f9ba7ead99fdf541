package org.a.a;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import a.d.a.b;

/**
 * Stand-in for Anko's view factories under their shrunk name: each builds one framework widget.
 */
public final class b_2 {
    public static final b_2 a_5 = new b_2();

    private b_2() {
    }

    /** VIEW */
    public final b<Context, View> a() {
        return View::new;
    }

    /** BUTTON */
    public final b<Context, Button> b() {
        return Button::new;
    }

    /** CHECK_BOX */
    public final b<Context, CheckBox> c() {
        return CheckBox::new;
    }

    /** EDIT_TEXT */
    public final b<Context, EditText> d() {
        return EditText::new;
    }

    /** IMAGE_BUTTON */
    public final b<Context, ImageButton> e() {
        return ImageButton::new;
    }

    /** IMAGE_VIEW */
    public final b<Context, ImageView> f() {
        return ImageView::new;
    }

    /** SPINNER */
    public final b<Context, Spinner> g() {
        return Spinner::new;
    }

    /** TEXT_VIEW */
    public final b<Context, TextView> h() {
        return TextView::new;
    }
}
