/*
 * Another empty FileProvider subclass that only inherits FileProvider behaviour.
 */
package pers.loren.appupdate;

import android.support.v4.content.FileProvider;

public class ResolveConflictProvider extends FileProvider {
}
