/*
 * Pay-record screen with two tabs, PTB and game. Each tab is a child fragment placed in the
 * "record_fragment" container by the child fragment manager. currentTab holds the name of the
 * shown tab, so tapping the active tab again does not replace it. The two underline views mark
 * which tab is active. The back button pops the outer fragment manager's back stack.
 */
package com.weldatra.paysdk.dialogfragment;

import android.app.DialogFragment;
import android.app.FragmentManager;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.weldatra.paysdk.utils.ResourceUtils;

public class PayRecordDialogFragment extends DialogFragment implements View.OnClickListener {

    private String TAG = "PayRecordDialogFragment";
    private RelativeLayout ptbTab;
    private RelativeLayout gameTab;
    private View ptbLine, gameLine;
    private PTBPayRecordDialogFragment ptbFragment;
    private GamePayRecordDialogFragment gameFragment;
    private Context context;
    /**
     * Holds a class-name string that onClick compares with equals. onCreate sets it, so it is not
     * null by the time a click arrives.
     */
    private String currentTab;
    private FragmentManager fragmentManager;
    /**
     * The child manager owns the tab fragments, which live inside this fragment's own view.
     */
    private FragmentManager childFragmentManager;
    private ImageView backButton;

    public PayRecordDialogFragment() {
    }

    public PayRecordDialogFragment(Context context, FragmentManager fragmentManager) {
        this.context = context;
        this.fragmentManager = fragmentManager;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (context == null)
            context = getActivity();
        if (fragmentManager == null)
            fragmentManager = getFragmentManager();
        if (childFragmentManager == null)
            childFragmentManager = getChildFragmentManager();
        // The PTB tab is added in onCreate, before this view exists; the child transaction runs
        // once this view (which holds the container) is created. Replacing drops the tab the
        // system restored when it re-created this screen.
        ptbFragment = new PTBPayRecordDialogFragment(context);
        childFragmentManager.beginTransaction().replace(ResourceUtils.getResourceId(context, "id",
                "record_fragment"), ptbFragment).commitAllowingStateLoss();
        currentTab = "PTBPayRecordDialogFragment";
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(ResourceUtils.getResourceId(context, "layout", "dialog_mch_pay_record"), container, false);
        initViews(view);
        return view;

    }

    /**
     * The underline visibility is not set here, so the first state of the lines comes from the
     * layout.
     */
    private void initViews(View view) {
        ptbTab = (RelativeLayout) view.findViewById(ResourceUtils.getResourceId(context, "id", "dialog_mch_pay_record_rel_ptb"));
        gameTab = (RelativeLayout) view.findViewById(ResourceUtils.getResourceId(context, "id", "dialog_mch_pay_record_rel_game"));

        ptbTab.setOnClickListener(this);
        gameTab.setOnClickListener(this);

        ((TextView) view.findViewById(ResourceUtils.getResourceId(context, "id", "tv_mch_header_title")))
                .setText("充值记录");

        backButton = (ImageView) view.findViewById(ResourceUtils.getResourceId(context, "id", "iv_mch_header_back"));
        backButton.setOnClickListener(this);

        ptbLine = view.findViewById(ResourceUtils.getResourceId(context, "id", "dialog_mch_pay_record_viewline_ptb"));
        gameLine = view.findViewById(ResourceUtils.getResourceId(context, "id", "dialog_mch_pay_record_viewline_game"));
    }

    /**
     * The tab fragments are kept in fields, so switching reuses the same instance rather than
     * building a new one each time. Example: with PTB shown, tapping Game creates gameFragment
     * once, replaces the container, sets currentTab and swaps the lines. Tapping Game again only
     * sets the lines.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == ptbTab.getId()) {
            if (!currentTab.equals("PTBPayRecordDialogFragment")) {
                if (ptbFragment == null)
                    ptbFragment = new PTBPayRecordDialogFragment(context);
                childFragmentManager.beginTransaction().replace(ResourceUtils.getResourceId(context, "id", "record_fragment"),
                        ptbFragment).commitAllowingStateLoss();
            }
            currentTab = "PTBPayRecordDialogFragment";
            ptbLine.setVisibility(View.VISIBLE);
            gameLine.setVisibility(View.GONE);
        } else if (v.getId() == gameTab.getId()) {
            if (!currentTab.equals("GamePayRecordDialogFragment")) {
                if (gameFragment == null)
                    gameFragment = new GamePayRecordDialogFragment(context);
                childFragmentManager.beginTransaction().replace(ResourceUtils.getResourceId(context, "id", "record_fragment"),
                        gameFragment).commitAllowingStateLoss();
            }
            currentTab = "GamePayRecordDialogFragment";
            gameLine.setVisibility(View.VISIBLE);
            ptbLine.setVisibility(View.GONE);
        } else if (v.getId() == backButton.getId()) {
            // Pops the outer manager's stack, which reverses the last recorded transaction there.
            fragmentManager.popBackStack();
        }
    }
}
