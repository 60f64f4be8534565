/*
 * Builds a one-line description of the app's own package name, version name and version code from
 * the package manager.
 */
package eu.pribetec.ais_share.tools;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

public class ebcTools
{
    public static String getVersionInfo(Context context)
    {
        PackageInfo pinfo;
        try
        {
            pinfo=context.getPackageManager().getPackageInfo(context.getPackageName(),0);
            return pinfo.packageName+ " Version= "+pinfo.versionName+" VersionCode= "+pinfo.versionCode;
        } catch (PackageManager.NameNotFoundException e)
        {
            // Returned only when the app's own package cannot be found.
            return "???";
        }
    }
}
