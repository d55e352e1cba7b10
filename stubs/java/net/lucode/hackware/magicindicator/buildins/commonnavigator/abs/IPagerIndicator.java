package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

/**
 * Stand-in for MagicIndicator's IPagerIndicator (see MagicIndicator): marks the selected tab,
 * given its left and right edges.
 */
public interface IPagerIndicator {
    void onPageSelected(int left, int right);
}
