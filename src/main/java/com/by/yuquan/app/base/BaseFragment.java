/*
 * Fragment counterpart of the activity base: subclasses store their inflated root in mView and
 * their ButterKnife bindings in unbinder, which onDestroyView releases. isAlive holds only while
 * the fragment is added and not being removed.
 */
package com.by.yuquan.app.base;

import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.by.yuquan.app.R;
import com.by.yuquan.base.liftful.Lifeful;

public class BaseFragment extends Fragment implements Lifeful {
    protected View mView;
    protected Unbinder unbinder;

    /** Shows the title in the shared title bar of mView, whose back button closes the screen. */
    public void setTitleName(String title) {
        ((TextView) mView.findViewById(R.id.title_center)).setText(title);
        // Needs mView set first, so call it only after onCreateView has inflated it.
        mView.findViewById(R.id.titleBar_back).setOnClickListener(v -> getActivity().finish());
    }

    @Override
    public boolean isAlive() {
        return isAdded() && !isRemoving();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
        }
    }
}
