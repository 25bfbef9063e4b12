// Stand-in for MagicIndicator (net.lucode.hackware.magicindicator), not the library: a title that
// tells where its content (its text) lies, so an indicator can wrap the content only.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

public interface IMeasurablePagerTitleView extends IPagerTitleView {
    int getContentLeft();

    int getContentTop();

    int getContentRight();

    int getContentBottom();
}
