package com.alrolix.ytdriver.app.view.badgeview;

/**
 * 角标。Setters return the badge so calls can be chained.
 */
public interface Badge {

    /**
     * 0 hides the badge, a negative number shows a plain dot, a positive one shows the number.
     */
    Badge setBadgeNumber(int badgeNum);

    /**
     * Space between the text and the edge of the badge.
     */
    Badge setBadgePadding(float padding, boolean isDpValue);

    /**
     * Distance of the badge from the target's top-right corner.
     */
    Badge setGravityOffset(float offsetX, float offsetY, boolean isDpValue);

    /**
     * False shows numbers above 99 as "99+".
     */
    Badge setExactMode(boolean isExact);
}
