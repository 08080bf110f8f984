package com.belsavex.devicekit;

import java.util.ArrayList;

/**
 * Describes permissions that are missing for the library to work.
 *
 */
public class NotEnoughPermissionsException extends RuntimeException
{
    /**
     * Leaves requiredPermissions null. getRequiredPermissions then returns null, and
     * getRequiredPermissionsStrings throws NullPointerException.
     */
    NotEnoughPermissionsException()
    {
    }

    NotEnoughPermissionsException(PermissionType[] requiredPermissions)
    {
        this.requiredPermissions = requiredPermissions;
    }

    private PermissionType[] requiredPermissions;

    /**
     * @return list of permissions which are required to be able to scan
     */
    public PermissionType[] getRequiredPermissions()
    {
        // Returns the internal array itself, not a copy.
        return requiredPermissions;
    }

    /**
     * @return names of permissions which are required to be able to scan
     */
    public String[] getRequiredPermissionsStrings()
    {
        ArrayList<String> result = new ArrayList<>();
        for (int requiredPermission = 0; requiredPermission < requiredPermissions.length; requiredPermission++)
        {
            // Keeps the order of requiredPermissions.
            result.add(DeviceKitHelper.getPermissionName(requiredPermissions[requiredPermission]));
        }
        return result.toArray(new String[0]);
    }
}
