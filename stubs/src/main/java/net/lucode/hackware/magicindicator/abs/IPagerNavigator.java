// Stand-in for MagicIndicator: net.lucode.hackware.magicindicator.abs.IPagerNavigator.
package net.lucode.hackware.magicindicator.abs;

/** The content of a MagicIndicator; it follows the pager's scroll events. */
public interface IPagerNavigator {
    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageSelected(int position);

    void onPageScrollStateChanged(int state);

    void onAttachToMagicIndicator();

    void onDetachFromMagicIndicator();

    void notifyDataSetChanged();
}
