// Stand-in for Android-ConvenientBanner's CBViewHolderCreator (not served): makes a Holder for
// each banner page.
package com.bigkoo.convenientbanner.holder;

public interface CBViewHolderCreator<Holder> {
    Holder createHolder();
}
