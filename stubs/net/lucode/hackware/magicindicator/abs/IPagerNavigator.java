// Stand-in for MagicIndicator (net.lucode.hackware.magicindicator), not the library: what a
// MagicIndicator shows (a navigator) and the page events it passes on to it.
package net.lucode.hackware.magicindicator.abs;

public interface IPagerNavigator {
    void onAttachToMagicIndicator();

    void onDetachFromMagicIndicator();

    void notifyDataSetChanged();

    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageSelected(int position);

    void onPageScrollStateChanged(int state);
}
