package com.vallemex.devkeligia.app;

import android.app.Activity;

public final class HomeUpDelegate
{
    private boolean resolved;
    private boolean useHomeAsUp;

    /**
     * The answer is worked out on the first call only. Later calls return it whatever arguments
     * they pass. It is true unless s is "none" and no parent is found, and a null s counts as
     * true.
     */
    public final boolean shouldUseHomeAsUp(Activity activity, String s)
    {
        boolean flag;
        if(!resolved)
            {
                StringBuilder stringbuilder = (new StringBuilder("shouldUseHomeAsUp called from ")).append(activity);
                if(!"none".equals(s) || ActionBarUtils.findParent(activity) != null)
                    flag = true;
                else
                    flag = false;
                useHomeAsUp = flag;
                resolved = true;
            }
        return useHomeAsUp;
    }
}
