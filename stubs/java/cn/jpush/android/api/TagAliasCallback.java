// Plain stand-in for JPush's TagAliasCallback: hears the result of setting an alias and tags (0 = success).
package cn.jpush.android.api;

import java.util.Set;

public interface TagAliasCallback {
    void gotResult(int code, String alias, Set<String> tags);
}
