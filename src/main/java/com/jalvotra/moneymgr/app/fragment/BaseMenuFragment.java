/*
 * Finds the object that handles window menu updates for this fragment. It tries the target
 * fragment first, then the nearest ancestor fragment that implements MenuActuator, then the host
 * activity, and returns null if none qualifies.
 */
package com.jalvotra.moneymgr.app.fragment;

import android.app.Activity;
import android.support.v4.app.Fragment;

import unnamed.MenuActuator;

public class BaseMenuFragment extends BaseFragment {

    /**
     * 获取处理窗口菜单的对象
     */
    protected MenuActuator getActuator() {
        Fragment tffm = getTargetFragment();
        MenuActuator actuator = null;
        if (tffm != null && tffm instanceof MenuActuator) {
            actuator = (MenuActuator)tffm;
        } else {
            actuator = findActuator(getParentFragment());
            if (actuator == null) {
                Activity ac = getActivity();
                if (ac != null && ac instanceof MenuActuator) {
                    actuator = (MenuActuator)ac;
                }
            }
        }
        return actuator;
    }

    private MenuActuator findActuator(Fragment fragment) {
        if (fragment == null) {
            return null;
        } else if (fragment instanceof MenuActuator) {
            return (MenuActuator)fragment;
        } else {
            // Climbs one parent per call and stops at the top-level fragment, whose parent is
            // null.
            return findActuator(fragment.getParentFragment());
        }
    }
}
