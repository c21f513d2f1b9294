// Stand-in for MobTech one-click login's UiSettings (cn.fly.verify): looks of the portrait authorisation page.
package cn.fly.verify;

public class UiSettings {
}
