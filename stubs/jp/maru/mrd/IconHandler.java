// Stand-in for the AST icon SDK: the callbacks an IconLoader makes for each registered id.
package jp.maru.mrd;

public interface IconHandler<T> {
    void iconLoaderDidReceiveContent(IconLoader<T> iconLoader, T identifier, IconContent content);

    void iconLoaderDidFailToLoad(IconLoader<T> iconLoader, T identifier);

    void iconLoaderClearContent(IconLoader<T> iconLoader, T identifier);
}
