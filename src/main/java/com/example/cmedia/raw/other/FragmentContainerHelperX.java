package com.example.cmedia.raw.other;

import net.lucode.hackware.magicindicator.FragmentContainerHelper;
import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * FragmentContainerHelper that remembers the selected tab (selectedIndex, the first tab to begin
 * with), so a tap on the tab already shown can be ignored.
 */
public class FragmentContainerHelperX extends FragmentContainerHelper {
    public int selectedIndex = 0;

    public FragmentContainerHelperX(MagicIndicator magicIndicator) {
        super(magicIndicator);
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    @Override
    public void handlePageSelected(int selectedIndex) {
        this.selectedIndex = selectedIndex;
        super.handlePageSelected(selectedIndex);
    }
}
