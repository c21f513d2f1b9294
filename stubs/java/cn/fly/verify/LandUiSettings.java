// Stand-in for MobTech one-click login's LandUiSettings (cn.fly.verify): looks of the landscape authorisation page.
package cn.fly.verify;

public class LandUiSettings {
}
