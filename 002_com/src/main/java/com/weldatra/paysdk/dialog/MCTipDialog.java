/*
 * Builds its layout in code and reads its message from the arguments Bundle under KEY_MESSAGE, the
 * key MCTipDialogBuilder writes. With no arguments at all, the text is empty.
 */
package com.weldatra.paysdk.dialog;

import android.app.DialogFragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Small wait dialog: a spinner and the message given by MCTipDialogBuilder. It cannot be
 * cancelled; its owner closes it with dismiss().
 */
public class MCTipDialog extends DialogFragment {

    /**
     * Package-private key shared with MCTipDialogBuilder, so both sides always use the same value.
     */
    static final String KEY_MESSAGE = "message";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout layout = new LinearLayout(getActivity());
        // Converts 16 dp to pixels; for example, a density of 2.0 gives 32 px of padding on all
        // four sides.
        int pad = (int) (16 * getActivity().getResources().getDisplayMetrics().density);
        layout.setPadding(pad, pad, pad, pad);
        layout.addView(new ProgressBar(getActivity()));
        TextView messageView = new TextView(getActivity());
        messageView.setPadding(pad, 0, 0, 0);
        messageView.setText(getArguments() == null ? "" : getArguments().getString(KEY_MESSAGE));
        layout.addView(messageView);
        // Set while the view is created, so it is already in force the first time the dialog
        // appears.
        setCancelable(false);
        return layout;
    }
}
