// Stand-in for the IM SDK (its 2.x API; the real core is native code): see io/openim/android/sdk/IMServer.java.
package io.openim.android.sdk.models;

public class PictureElem {
    private PictureInfo sourcePicture;
    private PictureInfo bigPicture;
    private PictureInfo snapshotPicture;

    public PictureInfo getSourcePicture() { return sourcePicture; }
    public void setSourcePicture(PictureInfo sourcePicture) { this.sourcePicture = sourcePicture; }

    public PictureInfo getBigPicture() { return bigPicture; }
    public void setBigPicture(PictureInfo bigPicture) { this.bigPicture = bigPicture; }

    public PictureInfo getSnapshotPicture() { return snapshotPicture; }
    public void setSnapshotPicture(PictureInfo snapshotPicture) { this.snapshotPicture = snapshotPicture; }
}
