/*
 * Full-screen loading overlay that the user cannot dismiss; it appears and disappears only through
 * show and dismiss, as BaseMvpViewActivity.showLoading does. The background tint comes from a
 * color resource, and ButterKnife binds the holder view after the layout is set.
 */
package ir.brinevia.parna.mbank.Screens.basemvp;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.ViewGroup;
import android.view.Window;

import butterknife.BindView;
import butterknife.ButterKnife;

import ir.brinevia.parna.mbank.R;

public class Dialog_Loading extends Dialog{


    public Dialog_Loading(Context c) {
        super(c);
        this.context = c;
    }
    @BindView(R.id.holder_loading)
    ViewGroup holder;
    public Context context;




    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        setContentView(R.layout.dialog_loading);
        ButterKnife.bind(this);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        getWindow().setBackgroundDrawable(new ColorDrawable(context.getResources().getColor(R.color.transparent_black_hex_3)));
        // Back presses and outside touches are ignored, so the overlay stays until dismiss is
        // called.
        setCancelable(false);
    }






}
