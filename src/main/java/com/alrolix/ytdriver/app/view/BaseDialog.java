/*
 * A base dialog class: subclasses supply the content view and set-up code, and the class then
 * wires up views and click handling. onCreate sets the content view, calls init, and then uses
 * reflection to fill each View field from the view whose resource id has the same name. The window
 * gravity is set to bottom when the dialog is built, but show() re-centres the window and sizes it
 * to wrap its content.
 */
package com.alrolix.ytdriver.app.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import com.ta.annotation.TAInject;

import java.lang.reflect.Field;

public abstract class BaseDialog extends Dialog implements View.OnClickListener {

    protected Context context;
    protected LayoutInflater layoutInflater;
    private boolean GRAVITY_BOTTOM = false;
    private View view;

    public BaseDialog(@NonNull Context context, int theme) {
        super(context, theme);
        getWindow().setGravity(Gravity.BOTTOM);
        this.context = context;
        layoutInflater = LayoutInflater.from(this.context);
    }

    public BaseDialog(@NonNull Context context) {
        // Uses a fixed theme resource id in place of one supplied by the caller.
        super(context, 2131821338);
        getWindow().setGravity(Gravity.BOTTOM);
        this.context = context;
        layoutInflater = LayoutInflater.from(this.context);
    }

    /**
     * Binds every View field to the view whose id matches the field name,
     * and registers this dialog as click listener for fields annotated with TAInject.
     */
    private void setOnClickListener() {
        // getDeclaredFields returns only the fields of the concrete subclass, so View fields
        // declared in BaseDialog or in an intermediate class are not bound.
        Field[] fields = this.getClass().getDeclaredFields();
        View targetView;
        for (Field field : fields) {
            try {
                if (View.class.isAssignableFrom(field.getType())) {
                    field.setAccessible(true);
                    // Binding overwrites any value the subclass put in the field, because this
                    // runs after init.
                    field.set(this, findViewById(context.getResources().getIdentifier(field.getName(), "id", context.getPackageName())));
                    targetView = (View) field.get(this);
                    if (targetView != null) {
                        if (field.isAnnotationPresent(TAInject.class))
                            targetView.setOnClickListener(this);
                    }
                }
            } catch (Exception e) {
                // A failure on one field is printed, and the loop goes on to the remaining fields.
                e.printStackTrace();
            }
        }
    }

    protected abstract View createDialogLayout();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        view = createDialogLayout();
        // If createDialogLayout returns null, no content is set and neither init nor field binding
        // runs.
        if (this.view != null) {
            setContentView(view);
            init(this.view);
            // Runs after init, so inside init the reflected View fields are not yet bound and must
            // not be relied on.
            setOnClickListener();
        }
    }

    protected abstract void init(View contentView);

    @Override
    public void show() {
        super.show();
        // The attributes are changed after super.show(), overriding the bottom gravity set in the
        // constructor; zero decor padding removes the window's default inset.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.gravity = Gravity.CENTER;
        lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        getWindow().getDecorView().setPadding(0, 0, 0, 0);
        getWindow().setAttributes(lp);
    }
}
