/*
 * Feeds ZXing a cropped view of a greyscale buffer without copying it up front. The constructor
 * records the crop origin inside the full data. getRow, getMatrix and toBitmap each turn crop
 * coordinates into offsets of the form (cropTop + y) * dataWidth + cropLeft + x.
 */
package com.quatevex.register;

import android.graphics.Bitmap;

import com.google.zxing.LuminanceSource;

/**
 * Luminance source over a greyscale byte buffer, restricted to a crop rectangle.
 */
public final class LuminanceCropSource extends LuminanceSource {

  private final byte[] data;
  private final int dataWidth;
  private final int dataHeight;
  private final int cropLeft;
  private final int cropTop;

  public LuminanceCropSource(byte[] imageData, int dataWidth, int dataHeight, int left, int top,
      int width, int height) {
    super(width, height);

    // Only the right and bottom edges are checked against the data size; a 640x480 buffer accepts
    // left 100 with width 540 but rejects width 541.
    if (left + width > dataWidth || top + height > dataHeight) {
      throw new IllegalArgumentException("Crop rectangle does not fit within image data.");
    }

    this.data = imageData;
    this.dataWidth = dataWidth;
    this.dataHeight = dataHeight;
    this.cropLeft = left;
    this.cropTop = top;
  }

  public Bitmap toBitmap() {
    int width2 = getWidth();
    int height2 = getHeight();
    int[] pixels = new int[width2 * height2];
    byte[] yuv = data;
    // Start of the crop's first row; dataWidth 640 and crop origin (100, 50) give 50*640+100 =
    // 32100, and each row then advances by dataWidth, not by the crop width.
    int inputOffset = cropTop * dataWidth + cropLeft;

    for (int y = 0; y < height2; y++) {
      int outputOffset = y * width2;
      for (int x = 0; x < width2; x++) {
        int grey = yuv[inputOffset + x] & 0xff;
        // Copies the grey value into red, green and blue with full alpha, so grey 0x80 becomes
        // 0xFF808080.
        pixels[outputOffset + x] = 0xFF000000 | (grey * 0x00010101);
      }
      inputOffset += dataWidth;
    }

    Bitmap bitmap = Bitmap.createBitmap(width2, height2, Bitmap.Config.ARGB_8888);
    bitmap.setPixels(pixels, 0, width2, 0, 0, width2, height2);
    return bitmap;
  }

  @Override
  public byte[] getMatrix() {
    int width2 = getWidth();
    int height2 = getHeight();
    
    byte[] matrix;
    
    // If the caller asks for the entire underlying image, give them the original data.
    if (width2 == dataWidth && height2 == dataHeight) {
      // The same array is returned, not a copy, so changes made by the caller show in the source
      // data.
      matrix=data;
    }else{
    
    	int area = width2 * height2;
    	matrix = new byte[area];
    	int inputOffset = cropTop * dataWidth + cropLeft;
	
	    // If the width matches the full width of the underlying data, perform a single copy.
	    if (width2 == dataWidth) {
	      // A full-width crop is one contiguous run starting at the crop's top row.
	      System.arraycopy(data, inputOffset, matrix, 0, area);
	    } else {
	      // Otherwise copy one cropped row at a time.
	      byte[] yuv = data;
	      for (int y = 0; y < height2; y++) {
	        int outputOffset = y * width2;
	        System.arraycopy(yuv, inputOffset, matrix, outputOffset, width2);
	        inputOffset += dataWidth;
	      }
	    }
	}
    return matrix;
  }

  @Override
  public byte[] getRow(int y, byte[] row) {
    if (y < 0 || y >= getHeight()) {
      throw new IllegalArgumentException("Requested row is outside the image: " + y);
    }
    int width2 = getWidth();
    if (row == null || row.length < width2) {
      // A caller-supplied row is reused only when it is long enough; otherwise a new array is
      // returned, so the caller must use the return value.
      row = new byte[width2];
    }
    int offset = (y + cropTop) * dataWidth + cropLeft;
    System.arraycopy(data, offset, row, 0, width2);
    return row;
  }

  @Override
  public boolean isCropSupported() {
    return true;
  }

}
