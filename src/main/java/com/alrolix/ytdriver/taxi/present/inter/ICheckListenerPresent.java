/*
 * Adds a call that runs the checks and one that clears their posted results.
 */
package com.alrolix.ytdriver.taxi.present.inter;

public interface ICheckListenerPresent extends IBasePrsent{
    public void startChecker();
    public void removeEvent();
}
