/*
 * Helpers that every screen fragment inherits to put the next screen into the activity's
 * framelayout_main. Each method builds one transaction on the activity's support fragment manager
 * and commits it at once. The two-argument forms pass a null tag.
 */
package comp.reknotsolpvt.educsatlive.fragments;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;

import comp.reknotsolpvt.educsatlive.R;

/**
 * Puts another fragment into the hosting activity's framelayout_main: replace* swaps the current
 * one out, show* adds on top of it. With addToBackStack true, Back returns to the current one.
 */
public class BaseFragment extends Fragment {

    public void replaceFragment(Fragment fragment, boolean addToBackStack) {
        replaceFragment(fragment, addToBackStack, null);
    }

    public void replaceFragment(Fragment fragment, boolean addToBackStack, String tag) {
        // getActivity() must be non-null, so these methods may only run while the fragment is
        // attached.
        FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.framelayout_main, fragment, tag);
        if (addToBackStack) {
            transaction.addToBackStack(tag);
        }
        // Unlike commit(), this does not throw after the activity has saved its state, but the
        // change may then be lost when the activity is restored.
        transaction.commitAllowingStateLoss();
    }

    public void showFragment(Fragment fragment, boolean addToBackStack) {
        showFragmentWithTag(fragment, addToBackStack, null);
    }

    public void showFragmentWithTag(Fragment fragment, boolean addToBackStack, String tag) {
        FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
        transaction.add(R.id.framelayout_main, fragment, tag);
        if (addToBackStack) {
            transaction.addToBackStack(tag);
        }
        transaction.commitAllowingStateLoss();
    }
}
