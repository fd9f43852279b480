/*
 * Works out which Resources object and which resource id a BitmapRequest points to, and reports
 * every unresolved case as FileNotFoundException. getResourceId looks names up in the Resources it
 * is handed, so that argument should be the one getResources returned for the same request.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Resources;

import java.io.FileNotFoundException;
import java.util.List;

/**
 * Finds the resources and the resource id of a request for an android.resource:// URI
 * ("android.resource://package/type/name" or "android.resource://package/id").
 */
public class ResourceResolver {

    public static Resources getResources(Context context, BitmapRequest request) throws FileNotFoundException {
        if (request.resourceId != 0 || request.uri.getAuthority() == null || request.uri.getAuthority().equals(context.getPackageName())) {
            return context.getResources();
        }
        try {
            return context.getPackageManager().getResourcesForApplication(request.uri.getAuthority());
        } catch (PackageManager.NameNotFoundException e) {
            throw new FileNotFoundException("No package for " + request.uri);
        }
    }

    public static int getResourceId(Resources resources, BitmapRequest request) throws FileNotFoundException {
        if (request.resourceId != 0) {
            return request.resourceId;
        }
        List<String> segments = request.uri.getPathSegments();
        int id = 0;
        if (segments.size() == 1) {
            try {
                // A single path segment is read as a numeric id; a non-number becomes 0 and is
                // rejected below.
                id = Integer.parseInt(segments.get(0));
            } catch (NumberFormatException e) {
                id = 0;
            }
        } else if (segments.size() == 2) {
            // For ".../drawable/icon" the segments are [drawable, icon]: segment 1 is the name,
            // segment 0 the type, and getIdentifier returns 0 when nothing matches.
            id = resources.getIdentifier(segments.get(1), segments.get(0), request.uri.getAuthority());
        }
        // 0 is never a valid resource id, so zero segments, three or more segments, and failed
        // lookups all end here.
        if (id == 0) {
            throw new FileNotFoundException("No resource for " + request.uri);
        }
        return id;
    }
}
