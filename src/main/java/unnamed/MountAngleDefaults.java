/*
 * Supplies the sensor mount angle (yaw, pitch, roll) for thirty device variants, one provider per
 * array index. Twenty-one providers return whatever DrCommonUtil reports and build a fixed default
 * only when it reports null. Two others also treat a reported all-zero angle as missing. Seven
 * ignore DrCommonUtil and build a fixed angle on every call. Every default is a new LocMountAngle
 * marked valid, while a reported angle is handed back as received.
 */
package unnamed;

import com.autonavi.amapauto.business.deviceadapter.functionmodule.location.LocationModuleFuncGroup;
import com.autonavi.amapauto.business.utils.DrCommonUtil;
import com.autonavi.amapauto.location.model.LocMountAngle;
import com.autonavi.amapauto.utils.Logger;

/**
 * Mount angle providers per device. Most prefer the angle reported by DrCommonUtil
 * and fall back to a fixed angle when none is available.
 */
public class MountAngleDefaults
{
    /**
     * Index order is the only thing tying a provider to a device, so inserting or removing an
     * entry shifts every later provider onto a different index.
     */
    public static final LocationModuleFuncGroup.MountAngleProvider[] mountAngleFuncs = {new LocationModuleFuncGroup.MountAngleProvider() {
        // Index 0 returns a reported angle as is, whatever its isValid flag says; only a null
        // report triggers the yaw 90 default.
        @Override
        public LocMountAngle getMountAngle() {
            LocMountAngle locMountAngle = DrCommonUtil.getInstance().getMountAngleInfo();
            // Null is the only case replaced here; a reported angle of all zeros passes through,
            // unlike at indexes 20 and 21.
            if (locMountAngle == null) {
                locMountAngle = new LocMountAngle();
                locMountAngle.isValid = true;
                locMountAngle.yaw = 90.0d;
                locMountAngle.pitch = 31.68d;
                locMountAngle.roll = 0.0d;
            }
            return locMountAngle;
        }
    }, new LocationModuleFuncGroup.MountAngleProvider() {
        // Index 1 falls back to pitch 23.23 with yaw 0; index 9 differs only in pitch, which is
        // 23.2 there.
        @Override
        public LocMountAngle getMountAngle() {
            LocMountAngle locMountAngle = DrCommonUtil.getInstance().getMountAngleInfo();
            if (locMountAngle == null) {
                locMountAngle = new LocMountAngle();
                locMountAngle.isValid = true;
                locMountAngle.yaw = 0.0d;
                locMountAngle.pitch = 23.23d;
                locMountAngle.roll = 0.0d;
            }
            return locMountAngle;
        }
    }, new LocationModuleFuncGroup.MountAngleProvider() {
        // Index 2 has the same yaw 90 and roll 0 as index 0, but pitch 30 instead of 31.68.
        @Override
        public LocMountAngle getMountAngle() {
            LocMountAngle locMountAngle = DrCommonUtil.getInstance().getMountAngleInfo();
            if (locMountAngle == null) {
                locMountAngle = new LocMountAngle();
                locMountAngle.isValid = true;
                locMountAngle.yaw = 90.0d;
                locMountAngle.pitch = 30.0d;
                locMountAngle.roll = 0.0d;
            }
            return locMountAngle;
        }
    }, new LocationModuleFuncGroup.MountAngleProvider() {
        // Index 3 falls back to yaw 0 and pitch 9; index 11 uses a close pitch of 9.74 but yaw 90.
        @Override
        public LocMountAngle getMountAngle() {
            LocMountAngle locMountAngle = DrCommonUtil.getInstance().getMountAngleInfo();
            if (locMountAngle == null) {
                locMountAngle = new LocMountAngle();
                locMountAngle.isValid = true;
                locMountAngle.yaw = 0.0d;
                locMountAngle.pitch = 9.0d;
                locMountAngle.roll = 0.0d;
            }
            return locMountAngle;
        }
    }, new LocationModuleFuncGroup.MountAngleProvider() {
        // Index 4 falls back to yaw 90 and pitch 27, the same values as index 5.
        @Override
        public LocMountAngle getMountAngle() {
            LocMountAngle locMountAngle = DrCommonUtil.getInstance().getMountAngleInfo();
            if (locMountAngle == null) {
                locMountAngle = new LocMountAngle();
                locMountAngle.isValid = true;
                locMountAngle.yaw = 90.0d;
                locMountAngle.pitch = 27.0d;
                locMountAngle.roll = 0.0d;
            }
            return locMountAngle;
        }
    }, new LocationModuleFuncGroup.MountAngleProvider() {
        // Index 5 duplicates index 4 line for line; editing one does not change the other.
        @Override
        public LocMountAngle getMountAngle() {
            LocMountAngle locMountAngle = DrCommonUtil.getInstance().getMountAngleInfo();
            if (locMountAngle == null) {
                locMountAngle = new LocMountAngle();
                locMountAngle.isValid = true;
                locMountAngle.yaw = 90.0d;
                locMountAngle.pitch = 27.0d;
                locMountAngle.roll = 0.0d;
            }
            return locMountAngle;
        }
    }, new LocationModuleFuncGroup.MountAngleProvider() {
        // Index 6 falls back to pitch -5 with yaw and roll at 0.
        @Override
        public LocMountAngle getMountAngle() {
            LocMountAngle locMountAngle = DrCommonUtil.getInstance().getMountAngleInfo();
            if (locMountAngle == null) {
                locMountAngle = new LocMountAngle();
                locMountAngle.isValid = true;
                locMountAngle.yaw = 0.0d;
                locMountAngle.pitch = -5.0d;
                locMountAngle.roll = 0.0d;
            }
            return locMountAngle;
        }
    }, new LocationModuleFuncGroup.MountAngleProvider() {
        // Index 7 falls back to pitch -65 combined with roll 180, the only default here with a
        // roll of 180.
        @Override
        public LocMountAngle getMountAngle() {
            LocMountAngle locMountAngle = DrCommonUtil.getInstance().getMountAngleInfo();
            if (locMountAngle == null) {
                locMountAngle = new LocMountAngle();
                locMountAngle.isValid = true;
                locMountAngle.yaw = 0.0d;
                locMountAngle.pitch = -65.0d;
                locMountAngle.roll = 180.0d;
            }
            return locMountAngle;
        }
    }, new LocationModuleFuncGroup.MountAngleProvider() {
        // Index 8 falls back to yaw 180 and pitch -61; indexes 24 and 27 also default to yaw 180.
        @Override
        public LocMountAngle getMountAngle() {
            LocMountAngle locMountAngle = DrCommonUtil.getInstance().getMountAngleInfo();
            if (locMountAngle == null) {
                locMountAngle = new LocMountAngle();
                locMountAngle.isValid = true;
                locMountAngle.yaw = 180.0d;
                locMountAngle.pitch = -61.0d;
                locMountAngle.roll = 0.0d;
            }
            return locMountAngle;
        }
    }, new LocationModuleFuncGroup.MountAngleProvider() {
        // Index 9 falls back to pitch 23.2, close to but distinct from the 23.23 at index 1.
        @Override
        public LocMountAngle getMountAngle() {
            LocMountAngle locMountAngle = DrCommonUtil.getInstance().getMountAngleInfo();
            if (locMountAngle == null) {
                locMountAngle = new LocMountAngle();
                locMountAngle.isValid = true;
                locMountAngle.yaw = 0.0d;
                locMountAngle.pitch = 23.2d;
                locMountAngle.roll = 0.0d;
            }
            return locMountAngle;
        }
    }, new LocationModuleFuncGroup.MountAngleProvider() {
        // Index 10 falls back to pitch 110, the only default here whose magnitude exceeds 90.
        @Override
        public LocMountAngle getMountAngle() {
            LocMountAngle locMountAngle = DrCommonUtil.getInstance().getMountAngleInfo();
            if (locMountAngle == null) {
                locMountAngle = new LocMountAngle();
                locMountAngle.isValid = true;
                locMountAngle.yaw = 0.0d;
                locMountAngle.pitch = 110.0d;
                locMountAngle.roll = 0.0d;
            }
            return locMountAngle;
        }
    }, new LocationModuleFuncGroup.MountAngleProvider() {
        // Index 11 falls back to yaw 90 and pitch 9.74.
        @Override
        public LocMountAngle getMountAngle() {
            LocMountAngle locMountAngle = DrCommonUtil.getInstance().getMountAngleInfo();
            if (locMountAngle == null) {
                locMountAngle = new LocMountAngle();
                locMountAngle.isValid = true;
                locMountAngle.yaw = 90.0d;
                locMountAngle.pitch = 9.74d;
                locMountAngle.roll = 0.0d;
            }
            return locMountAngle;
        }
    }, new LocationModuleFuncGroup.MountAngleProvider() {
        // Index 12 falls back to yaw 0 and pitch 29.
        @Override
        public LocMountAngle getMountAngle() {
            LocMountAngle locMountAngle = DrCommonUtil.getInstance().getMountAngleInfo();
            if (locMountAngle == null) {
                locMountAngle = new LocMountAngle();
                locMountAngle.isValid = true;
                locMountAngle.yaw = 0.0d;
                locMountAngle.pitch = 29.0d;
                locMountAngle.roll = 0.0d;
            }
            return locMountAngle;
        }
    }, new LocationModuleFuncGroup.MountAngleProvider() {
        // Index 13 falls back to yaw 0 and pitch 35; it is the last of the leading run that
        // consults DrCommonUtil first.
        @Override
        public LocMountAngle getMountAngle() {
            LocMountAngle locMountAngle = DrCommonUtil.getInstance().getMountAngleInfo();
            if (locMountAngle == null) {
                locMountAngle = new LocMountAngle();
                locMountAngle.isValid = true;
                locMountAngle.yaw = 0.0d;
                locMountAngle.pitch = 35.0d;
                locMountAngle.roll = 0.0d;
            }
            return locMountAngle;
        }
    }, new LocationModuleFuncGroup.MountAngleProvider() {
        // Index 14 starts a run of six providers, through index 19, that never call DrCommonUtil;
        // each call builds a new angle, here with pitch 13.
        @Override
        public LocMountAngle getMountAngle() {
            LocMountAngle locMountAngle = new LocMountAngle();
            locMountAngle.isValid = true;
            locMountAngle.yaw = 0.0d;
            locMountAngle.pitch = 13.0d;
            locMountAngle.roll = 0.0d;
            return locMountAngle;
        }
    }, new LocationModuleFuncGroup.MountAngleProvider() {
        // Index 15 returns a fixed yaw -90 and pitch 8, and no reported angle can override it.
        @Override
        public LocMountAngle getMountAngle() {
            LocMountAngle locMountAngle = new LocMountAngle();
            locMountAngle.isValid = true;
            locMountAngle.yaw = -90.0d;
            locMountAngle.pitch = 8.0d;
            locMountAngle.roll = 0.0d;
            return locMountAngle;
        }
    }, new LocationModuleFuncGroup.MountAngleProvider() {
        // Index 16 returns a fixed roll 90 with yaw and pitch 0; index 29 also uses roll 90, but
        // only as a fallback and with yaw 60.8.
        @Override
        public LocMountAngle getMountAngle() {
            LocMountAngle locMountAngle = new LocMountAngle();
            locMountAngle.isValid = true;
            locMountAngle.yaw = 0.0d;
            locMountAngle.pitch = 0.0d;
            locMountAngle.roll = 90.0d;
            return locMountAngle;
        }
    }, new LocationModuleFuncGroup.MountAngleProvider() {
        // Index 17 returns a fixed yaw 90 and pitch -57.04.
        @Override
        public LocMountAngle getMountAngle() {
            LocMountAngle locMountAngle = new LocMountAngle();
            locMountAngle.isValid = true;
            locMountAngle.yaw = 90.0d;
            locMountAngle.pitch = -57.04d;
            locMountAngle.roll = 0.0d;
            return locMountAngle;
        }
    }, new LocationModuleFuncGroup.MountAngleProvider() {
        // Index 18 returns a fixed yaw 90 and pitch 18.7.
        @Override
        public LocMountAngle getMountAngle() {
            LocMountAngle locMountAngle = new LocMountAngle();
            locMountAngle.isValid = true;
            locMountAngle.yaw = 90.0d;
            locMountAngle.pitch = 18.7d;
            locMountAngle.roll = 0.0d;
            return locMountAngle;
        }
    }, new LocationModuleFuncGroup.MountAngleProvider() {
        // Index 19 returns a fixed pitch 33 and ends the fixed run.
        @Override
        public LocMountAngle getMountAngle() {
            LocMountAngle locMountAngle = new LocMountAngle();
            locMountAngle.isValid = true;
            locMountAngle.yaw = 0.0d;
            locMountAngle.pitch = 33.0d;
            locMountAngle.roll = 0.0d;
            return locMountAngle;
        }
    }, new LocationModuleFuncGroup.MountAngleProvider() {
        // Index 20 uses a reported angle only if at least one of pitch, roll or yaw is non-zero. A
        // report of 0, 0, 0.5 is kept, while null or 0, 0, 0 yields the pitch -11.4 default.
        @Override
        public LocMountAngle getMountAngle() {
            LocMountAngle locMountAngle = DrCommonUtil.getInstance().getMountAngleInfo();
            // A reported angle of all zeros counts as missing
            if (locMountAngle != null && (locMountAngle.pitch != 0.0d || locMountAngle.roll != 0.0d || locMountAngle.yaw != 0.0d)) {
                // This is reached only when the report is non-null and not all zeros. In Java,
                // -0.0 compares equal to 0.0, so a report of -0.0 on every axis does not get here.
                return locMountAngle;
            }
            // The null path and the all-zero path both fall through to this log line.
            Logger.d("MountAngleInfoFuncRepository", "Use default mount angle in N331");
            locMountAngle = new LocMountAngle();
            locMountAngle.isValid = true;
            locMountAngle.pitch = -11.4d;
            locMountAngle.roll = 0.0d;
            locMountAngle.yaw = 0.0d;
            return locMountAngle;
        }
    }, new LocationModuleFuncGroup.MountAngleProvider() {
        // Index 21 duplicates index 20 line for line, including the log message and the pitch
        // -11.4 default.
        @Override
        public LocMountAngle getMountAngle() {
            LocMountAngle locMountAngle = DrCommonUtil.getInstance().getMountAngleInfo();
            // A reported angle of all zeros counts as missing
            if (locMountAngle != null && (locMountAngle.pitch != 0.0d || locMountAngle.roll != 0.0d || locMountAngle.yaw != 0.0d)) {
                return locMountAngle;
            }
            Logger.d("MountAngleInfoFuncRepository", "Use default mount angle in N331");
            locMountAngle = new LocMountAngle();
            locMountAngle.isValid = true;
            locMountAngle.pitch = -11.4d;
            locMountAngle.roll = 0.0d;
            locMountAngle.yaw = 0.0d;
            return locMountAngle;
        }
    }, new LocationModuleFuncGroup.MountAngleProvider() {
        // Index 22 resumes the null-only fallback pattern, with a default of yaw 90 and pitch -60.
        @Override
        public LocMountAngle getMountAngle() {
            LocMountAngle locMountAngle = DrCommonUtil.getInstance().getMountAngleInfo();
            if (locMountAngle == null) {
                locMountAngle = new LocMountAngle();
                locMountAngle.isValid = true;
                locMountAngle.yaw = 90.0d;
                locMountAngle.pitch = -60.0d;
                locMountAngle.roll = 0.0d;
            }
            return locMountAngle;
        }
    }, new LocationModuleFuncGroup.MountAngleProvider() {
        // Index 23 falls back to yaw 6 and pitch 22.3.
        @Override
        public LocMountAngle getMountAngle() {
            LocMountAngle locMountAngle = DrCommonUtil.getInstance().getMountAngleInfo();
            if (locMountAngle == null) {
                locMountAngle = new LocMountAngle();
                locMountAngle.isValid = true;
                locMountAngle.yaw = 6.0d;
                locMountAngle.pitch = 22.3d;
                locMountAngle.roll = 0.0d;
            }
            return locMountAngle;
        }
    }, new LocationModuleFuncGroup.MountAngleProvider() {
        // Index 24 falls back to yaw 180 and pitch 85.
        @Override
        public LocMountAngle getMountAngle() {
            LocMountAngle locMountAngle = DrCommonUtil.getInstance().getMountAngleInfo();
            if (locMountAngle == null) {
                locMountAngle = new LocMountAngle();
                locMountAngle.isValid = true;
                locMountAngle.yaw = 180.0d;
                locMountAngle.pitch = 85.0d;
                locMountAngle.roll = 0.0d;
            }
            return locMountAngle;
        }
    }, new LocationModuleFuncGroup.MountAngleProvider() {
        // Index 25 falls back to yaw -90 and pitch -73.4; index 15 also uses yaw -90.
        @Override
        public LocMountAngle getMountAngle() {
            LocMountAngle locMountAngle = DrCommonUtil.getInstance().getMountAngleInfo();
            if (locMountAngle == null) {
                locMountAngle = new LocMountAngle();
                locMountAngle.isValid = true;
                locMountAngle.yaw = -90.0d;
                locMountAngle.pitch = -73.4d;
                locMountAngle.roll = 0.0d;
            }
            return locMountAngle;
        }
    }, new LocationModuleFuncGroup.MountAngleProvider() {
        // Index 26 falls back to pitch -75 with roll -90, the only negative roll among the
        // defaults.
        @Override
        public LocMountAngle getMountAngle() {
            LocMountAngle locMountAngle = DrCommonUtil.getInstance().getMountAngleInfo();
            if (locMountAngle == null) {
                locMountAngle = new LocMountAngle();
                locMountAngle.isValid = true;
                locMountAngle.yaw = 0.0d;
                locMountAngle.pitch = -75.0d;
                locMountAngle.roll = -90.0d;
            }
            return locMountAngle;
        }
    }, new LocationModuleFuncGroup.MountAngleProvider() {
        // Index 27 falls back to yaw 180 and pitch -88.8.
        @Override
        public LocMountAngle getMountAngle() {
            LocMountAngle locMountAngle = DrCommonUtil.getInstance().getMountAngleInfo();
            if (locMountAngle == null) {
                locMountAngle = new LocMountAngle();
                locMountAngle.isValid = true;
                locMountAngle.yaw = 180.0d;
                locMountAngle.pitch = -88.8d;
                locMountAngle.roll = 0.0d;
            }
            return locMountAngle;
        }
    }, new LocationModuleFuncGroup.MountAngleProvider() {
        // Index 28 never consults DrCommonUtil; the getMountAngleInfo text is only a log label,
        // and each call builds yaw 0, pitch -69.5, roll 0.
        @Override
        public LocMountAngle getMountAngle() {
            Logger.d("MountAngleInfoFuncRepository", "getMountAngleInfo");
            LocMountAngle locMountAngle = new LocMountAngle();
            locMountAngle.isValid = true;
            locMountAngle.yaw = 0.0d;
            locMountAngle.pitch = -69.5d;
            locMountAngle.roll = 0.0d;
            // The axes are logged after they are set, so the log shows exactly the angle being
            // returned.
            Logger.d("MountAngleInfoFuncRepository", "getMountAngleInfo locMountAngle : yaw:{?}, pitch:{?}, roll:{?}", Double.valueOf(locMountAngle.yaw), Double.valueOf(locMountAngle.pitch), Double.valueOf(locMountAngle.roll));
            return locMountAngle;
        }
    }, new LocationModuleFuncGroup.MountAngleProvider() {
        // Index 29, the last entry, falls back to yaw 60.8 with roll 90 and pitch 0.
        @Override
        public LocMountAngle getMountAngle() {
            LocMountAngle locMountAngle = DrCommonUtil.getInstance().getMountAngleInfo();
            if (locMountAngle == null) {
                locMountAngle = new LocMountAngle();
                locMountAngle.isValid = true;
                locMountAngle.yaw = 60.8d;
                locMountAngle.pitch = 0.0d;
                locMountAngle.roll = 90.0d;
            }
            return locMountAngle;
        }
    }};
}
