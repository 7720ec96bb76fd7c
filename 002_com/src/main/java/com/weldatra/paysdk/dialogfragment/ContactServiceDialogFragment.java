/*
 * Shows a contact screen whose header title is set in code, with a back button and two tappable
 * rows. Each of these views gets its own listener object that holds this fragment. context and
 * fragmentManager come from the two-argument constructor or, when still null, from the activity in
 * onCreate. onCreate runs before onCreateView, which uses context for every resource lookup. A
 * static helper reports whether one particular package is installed on the device.
 */
package com.weldatra.paysdk.dialogfragment;

import android.app.DialogFragment;
import android.app.FragmentManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.weldatra.paysdk.utils.ResourceUtils;

import java.util.List;

public class ContactServiceDialogFragment extends DialogFragment {

    Context context;
    FragmentManager fragmentManager;

    /**
     * Used when the system re-creates the screen; onCreate then takes the activity and the
     * fragment manager the screen is in.
     */
    public ContactServiceDialogFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (context == null) context = getActivity();
        if (fragmentManager == null) fragmentManager = getFragmentManager();
    }

    public ContactServiceDialogFragment(Context context, FragmentManager fragmentManager) {
        this.context = context;
        this.fragmentManager = fragmentManager;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(ResourceUtils.getResourceId(context,"layout","activity_mch_contact_us"), container, false);
        initViews(view);

        return view;
    }

    private void initViews(View view) {
        TextView titleView = (TextView) view.findViewById(ResourceUtils.getIdResource(context,"tv_mch_header_title"));
        titleView.setText("联系客服");

        ImageView backView = (ImageView) view.findViewById(ResourceUtils.getIdResource(context,"iv_mch_header_back"));
        // Made visible in code, so the back button shows whatever visibility the layout gives it.
        backView.setVisibility(View.VISIBLE);
        backView.setOnClickListener(new ContactServiceBackListener(this));

        firstQqLayout = (LinearLayout) view.findViewById(ResourceUtils.getResourceId(context,"id","ll_mc_platform_contact_qq1"));
        firstQqLayout.setOnClickListener(new ContactQqFirstListener(this));

        secondQqLayout = (LinearLayout) view.findViewById(ResourceUtils.getResourceId(context,"id","ll_mc_platform_contact_qq2"));
        secondQqLayout.setOnClickListener(new ContactQqSecondListener(this));

    }

    /**
     * Bound in initViews, where each row gets a separate listener class that receives this
     * fragment.
     */
    private LinearLayout firstQqLayout,secondQqLayout;
    /**
     * 判断是否安装了QQ客户端
     */
    public static boolean isQQClientAvailable(Context context) {
        final PackageManager packageManager = context.getPackageManager();
        List<PackageInfo> packages = packageManager.getInstalledPackages(0);
        if (packages != null) {
            for (int i = 0; i < packages.size(); i++) {
                String name = packages.get(i).packageName;
                if (name.equals("com.tencent.mobileqq")){
                    return true;
                }
            }
            return false;
        } else {
            return false;
        }
    }
}
