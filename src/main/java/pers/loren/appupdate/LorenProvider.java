/*
 * Subclasses FileProvider without changes; all behaviour is inherited.
 */
package pers.loren.appupdate;

import android.support.v4.content.FileProvider;

public class LorenProvider extends FileProvider {
}
