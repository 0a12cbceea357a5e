/*
 * Passes a dynamic level and a lock flag straight to the native external-screen setter with no
 * version check. The no-argument constructor leaves them at 0 and false.
 */
package unnamed;

import com.autonavi.amapauto.jni.protocol.AndroidProtocolExe;

public class ScreenDynamicLevelLockAction
  extends BaseProtocolAction
{
  private int dynamicLevel;
  private boolean lock;
  
  public ScreenDynamicLevelLockAction() {}
  
  public ScreenDynamicLevelLockAction(boolean lock, int dynamicLevel)
  {
    this.dynamicLevel = dynamicLevel;
    this.lock = lock;
  }
  
  @Override
  public void execute()
  {
    AndroidProtocolExe.setExternalScreenDynamicLevelLock(dynamicLevel, lock);
  }
}
