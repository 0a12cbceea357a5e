/*
 * Supplies an ordered array of path accessors, each finding USB or external storage directories in
 * a different way. Some entries return fixed lists built by createPathGroup. Others query
 * StorageManager, a global setting or a system property, or scan directories under /mnt, and the
 * last entry returns whatever list was last given to setPaths. Several entries read the static
 * appContext, which the static initializer sets after the array is built. Results differ by entry:
 * an empty list, null, or a list holding a single null can each mean nothing was found.
 */
package unnamed;

import android.content.Context;
import android.os.storage.StorageManager;
import android.os.storage.StorageVolume;
import android.support.annotation.RequiresApi;

import com.autonavi.amapauto.business.deviceadapter.functionmodule.common.CommonModuleFuncGroup;
import com.autonavi.amapauto.business.utils.ALLogUtils;
import com.autonavi.amapauto.utils.Logger;

import java.io.File;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class PathFuncRepository {
    /**
     * The array is positional: entry 17 logs its own index and /mnt/udisk appears at both 1 and 6,
     * so inserting or removing an entry shifts the index of every later one.
     */
    public static final CommonModuleFuncGroup.StringListAccessor[] pathFuncGroups =
            new CommonModuleFuncGroup.StringListAccessor[] {
                    createPathGroup("/storage/usb"),
                    createPathGroup("/mnt/udisk"),
                    new CommonModuleFuncGroup.StringListAccessor() {
                        @Override
                        @RequiresApi(api = 24)
                        public List<String> getPaths() {
                            // Lists the removable volumes from StorageManager, which needs API 24,
                            // and maps each one to /storage/ plus its filesystem UUID; for
                            // example, UUID 1A2B-3C4D gives /storage/1A2B-3C4D. It takes the
                            // context from AppEnvironment directly rather than from appContext,
                            // and a missing StorageManager gives an empty list.
                            ArrayList<String> paths = new ArrayList();
                            StorageManager storageManager = (StorageManager) AppEnvironment.getInstance().getContext().getSystemService(StorageManager.class);
                            if (storageManager == null) {
                                return paths;
                            }

                            List<StorageVolume> volumeList = storageManager.getStorageVolumes();

                            Logger.d("UsbDiskPathFuncRepository", "volumeList " + volumeList.size());

                            for (StorageVolume volume : volumeList) {
                                Logger.d("UsbDiskPathFuncRepository", "volume.isRemovable() " + volume.isRemovable());
                                if (volume.isRemovable()) {
                                    String fsUuid = volume.getUuid();
                                    // The existence check is only logged; the path is added
                                    // whether or not that directory exists.
                                    Logger.d("UsbDiskPathFuncRepository", "fsUuid " + fsUuid + " exists " + new File("/storage/" + fsUuid).exists());
                                    paths.add("/storage/" + fsUuid);
                                }
                            }

                            return paths;
                        }

                        @Override
                        public void setPaths(String... paths) {

                        }
                    },
                    createPathGroup("/mnt/media_rw/usb0/", "/mnt/media_rw/usb1/"),
                    createPathGroup("/storage/usb0/"),
                    new CommonModuleFuncGroup.StringListAccessor() {
                        @Override
                        @RequiresApi(api = 17)
                        public List<String> getPaths() {
                            // Reads the global setting ivi.storage.external_usb_dir.
                            // Settings.Global.getString returns null when the key is not set, and
                            // the value is added regardless, so the result always has exactly one
                            // element, which may be null.
                            ArrayList<String> paths = new ArrayList();
                            String usbPath = android.provider.Settings.Global.getString(appContext
                                    .getContentResolver(), "ivi.storage.external_usb_dir");
                            ALLogUtils.dAl2Sys("UsbDiskPathFuncRepository", "getUsbUpdataPath Settings.Global.getString usbPath={?}", usbPath);
                            paths.add(usbPath);
                            return paths;
                        }

                        @Override
                        public void setPaths(String... paths) {

                        }
                    },
                    createPathGroup("/mnt/udisk"),
                    new CommonModuleFuncGroup.StringListAccessor() {
                        @Override
                        @RequiresApi(api = 24)
                        public List<String> getPaths() {
                            // Runs the same removable-volume query as entry 2, but returns each
                            // volume's mount path instead of a UUID-based path, and uses the
                            // static appContext.
                            ArrayList<String> paths = new ArrayList();
                            StorageManager storageManager = (StorageManager) appContext.getSystemService(
                                    Context.STORAGE_SERVICE);
                            if (storageManager == null) {
                                ALLogUtils.dSys2Al("UsbDiskPathFuncRepository", "getUsbUpdataPath StorageManager null");
                                return paths;
                            }
                            List volumes = storageManager.getStorageVolumes();
                            try {
                                // getPath and isRemovable are both looked up by reflection. Any
                                // failure, such as a missing method or a failed invoke, is caught
                                // below, and paths found before the failure stay in the result.
                                Class clazz_StorageVolume = Class.forName("android.os.storage.StorageVolume");
                                Method getPathMethod = clazz_StorageVolume.getMethod("getPath");
                                Method isRemovableMethod = clazz_StorageVolume.getMethod("isRemovable");
                                for (int i = 0; i < volumes.size(); i++) {
                                    StorageVolume volume = (StorageVolume) volumes.get(i);
                                    String mount = (String) getPathMethod.invoke(volume);
                                    Boolean removable = (Boolean) isRemovableMethod.invoke(volume);
                                    if (removable.booleanValue()) {
                                        ALLogUtils.dSys2Al("UsbDiskPathFuncRepository", "find udisk:" + mount);
                                        paths.add(mount);
                                    }
                                }
                            } catch (Exception e) {
                                Logger.e("UsbDiskPathFuncRepository", "getUsbUpdataPath:", e);
                            }
                            return paths;
                        }

                        @Override
                        public void setPaths(String... paths) {

                        }
                    },
                    new CommonModuleFuncGroup.StringListAccessor() {
                        @Override
                        public List<String> getPaths() {
                            String path = null;
                            try {
                                // SystemProperties is reached by reflection. On failure path stays
                                // null, so the result is a single null element, never an empty
                                // list.
                                Class clazz = Class.forName("android.os.SystemProperties");
                                Method getMethod = clazz.getMethod("get", new Class[]{String.class});
                                path = (String) getMethod.invoke(null, new Object[]{"hazens.svup.path"});
                                Logger.d("UsbDiskPathFuncRepository", "getUsbPath, SystemProperties.get(hazens.svup.path), ret={?}", path);
                            } catch (Exception e) {
                                Logger.e("UsbDiskPathFuncRepository", "getUsbPath, SystemProperties.get(hazens.svup.path) Exception:", e);
                            }

                            Logger.d("UsbDiskPathFuncRepository", "getUsbPath, ret={?}", path);
                            // A singleton list cannot be modified by callers.
                            return Collections.singletonList(path);
                        }

                        @Override
                        public void setPaths(String... paths) {

                        }
                    },
                    createPathGroup("/mnt/udisk2"),
                    createPathGroup("/mnt/media_rw/udisk1", "/mnt/media_rw/udisk3"),
                    createPathGroup("/mnt/usbhost"),
                    new CommonModuleFuncGroup.StringListAccessor() {
                        @Override
                        public List<String> getPaths() {
                            // Checks one fixed mount point and returns only the first entry listed
                            // inside it.
                            String UDISK_DIR_PATH = "/mnt/usb/sda1";
                            File uDiskDirFile = new File(UDISK_DIR_PATH);
                            Logger.d("UsbDiskPathFuncRepository", "Acme:getAvailableExternalPaths ACME_UDISK_PATH= {?}", UDISK_DIR_PATH);
                            // File.length() returns 0 for a path that does not exist, so a missing
                            // mount point makes the method return null.
                            if (uDiskDirFile != null && uDiskDirFile.length() > 0) {
                                File[] uDiskFiles = uDiskDirFile.listFiles();
                                if (uDiskFiles != null && uDiskFiles.length > 0) {
                                    // Only the first listed child is considered, and listFiles
                                    // gives no order guarantee. If that child is not a readable,
                                    // writable directory, the method returns null instead of
                                    // trying the other children.
                                    File theUDisk0File = uDiskFiles[0];
                                    if (theUDisk0File.isDirectory() && theUDisk0File.canRead() && theUDisk0File.canWrite()) {
                                        ArrayList<String> mPaths = new ArrayList<String>();
                                        mPaths.add(theUDisk0File.getAbsolutePath());
                                        Logger.d("UsbDiskPathFuncRepository", "Acme:udisk path= {?}", theUDisk0File.getAbsolutePath());
                                        return mPaths;
                                    }
                                }
                            }
                            return null;
                        }

                        @Override
                        public void setPaths(String... paths) {

                        }
                    },
                    new CommonModuleFuncGroup.StringListAccessor() {
                        private final String mediaRwPath = "/mnt/media_rw";

                        @Override
                        public List<String> getPaths() {
                            // Scans the children of /mnt/media_rw and keeps the writable
                            // directories, except one named sdcard. For example, children sdcard,
                            // ABCD-1234 (a writable directory) and a plain file give
                            // ["/mnt/media_rw/ABCD-1234"].
                            File uDiskDirFile = new File("/mnt/media_rw");
                            ArrayList<String> uDiskPaths = new ArrayList<String>();
                            boolean hasUDiskPath = false;
                            try {
                                File[] uDiskFiles = uDiskDirFile.listFiles();
                                if (uDiskFiles != null && uDiskFiles.length > 0) {
                                    for (File file : uDiskFiles) {
                                        if (file.isDirectory() && file.canWrite() && !"sdcard".equals(file.getName()) && !"/".equals(file.getName())) {
                                            uDiskPaths.add(file.getPath());
                                            hasUDiskPath = true;
                                        }
                                    }
                                }
                            } catch (Exception e) {
                                // If an exception is thrown partway through the scan, the
                                // directories already added are kept and hasUDiskPath still
                                // reflects them.
                                ExceptionLogger.log(e);
                            }

                            // Returns null, not an empty list, when no child qualified; entry 17
                            // uses the same filter but returns the empty list.
                            return hasUDiskPath ? uDiskPaths : null;
                        }

                        @Override
                        public void setPaths(String... paths) {

                        }
                    },
                    createPathGroup("/storage/udisk1"),
                    createPathGroup("/udisk"),
                    createPathGroup("/storage/udisk"),
                    new CommonModuleFuncGroup.StringListAccessor() {
                        @Override
                        public List<String> getPaths() {
                            Logger.d("UsbDiskPathFuncRepository", "getUsbDiskPath func:17");
                            // Uses the same scan and filter as entry 13, but always returns a
                            // list, which is empty when no child qualifies or the listing fails.
                            File uDiskDirFile = new File("/mnt/media_rw");
                            ArrayList<String> uDiskPaths = new ArrayList<String>();

                            try {
                                File[] uDiskFiles = uDiskDirFile.listFiles();
                                if (uDiskFiles != null && uDiskFiles.length > 0) {
                                    for (File file : uDiskFiles) {
                                        if (file.isDirectory() && file.canWrite() && !"sdcard".equals(file.getName()) && !"/".equals(file.getName())) {
                                            String uDiskPath = file.getPath();
                                            uDiskPaths.add(uDiskPath);
                                            Logger.d("UsbDiskPathFuncRepository", "getUsbUpdataPath uDiskPath={?}", uDiskPath);
                                        }
                                    }
                                }
                            } catch (Exception e) {
                                Logger.e("UsbDiskPathFuncRepository", "getUsbUpdataPath Exception:", e);
                            }

                            return uDiskPaths;
                        }

                        @Override
                        public void setPaths(String... paths) {

                        }
                    },
                    new CommonModuleFuncGroup.StringListAccessor() {
                        // Null until setPaths is first called, so getPaths returns null before
                        // then.
                        List<String> pathList;

                        @Override
                        public List<String> getPaths() {
                            return pathList;
                        }

                        @Override
                        public void setPaths(String... paths) {
                            // Each call replaces the previous list with a fresh copy of the given
                            // elements, so later changes to the caller's array are not seen.
                            pathList = new ArrayList<>();
                            Collections.addAll(pathList, paths);
                        }
                    }
            };

    /**
     * Class initialization builds the array above first and then runs the static block below.
     * Entries read appContext only when getPaths is called, so they see the value that block
     * assigned.
     */
    private static Context appContext;

    static {
        appContext = AppEnvironment.getInstance().getContext();
    }

    /**
     * Builds an accessor over a fixed set of paths. Each getPaths call returns a new mutable
     * ArrayList copy, so a caller can change the result without affecting the captured array or
     * later calls.
     */
    private static CommonModuleFuncGroup.StringListAccessor createPathGroup(final String... paths) {
        return new CommonModuleFuncGroup.StringListAccessor() {
            @Override
            public List<String> getPaths() {
                return new ArrayList<>(Arrays.asList(paths));
            }

            @Override
            public void setPaths(String... param) {
                // constant paths do not accept set
            }
        };
    }
}
