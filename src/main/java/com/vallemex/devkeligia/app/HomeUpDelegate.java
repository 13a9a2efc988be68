package com.vallemex.devkeligia.app;

import android.app.Activity;

public final class HomeUpDelegate
{
    private boolean resolved;
    private boolean useHomeAsUp;

    /**
     * The answer is worked out on the first call only. Later calls return it whatever arguments
     * they pass. It is true unless upNavigation is "none" and no parent is found, and a null
     * upNavigation counts as true.
     */
    public final boolean shouldUseHomeAsUp(Activity activity, String upNavigation)
    {
        if(!resolved)
            {
                useHomeAsUp = !"none".equals(upNavigation) || ActionBarUtils.findParent(activity) != null;
                resolved = true;
            }
        return useHomeAsUp;
    }
}
