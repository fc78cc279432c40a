/*
 * Shows a blank 600 by 400 image, then blocks in readString.
 */
import extensions.Image;

class TestMouseEvents extends Program {
    @Override
    void algorithm() {
        Image img = newImage(600,400);
        show(img);
        readString();
    }
}
