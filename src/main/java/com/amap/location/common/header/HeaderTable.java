/*
 * Writes the 13-field report header as a FlatBuffers table: startHeader opens the table, each add
 * method writes one field into its fixed slot, and endHeader closes it and returns the table
 * offset. String fields take offsets that must already have been created in the same builder, and
 * every field defaults to 0.
 */
package com.amap.location.common.header;

import com.google.flatbuffers.FlatBufferBuilder;
import com.google.flatbuffers.Table;

@SuppressWarnings("unused")
public final class HeaderTable extends Table {

  /**
   * 13 must equal the highest slot index plus one, since slot 12 holds extra.
   */
  public static void startHeader(FlatBufferBuilder builder) { builder.startObject(13); }

  public static void addPlatform(FlatBufferBuilder builder, byte platform) { builder.addByte(0, platform, 0); }

  public static void addPackageName(FlatBufferBuilder builder, int packageNameOffset) { builder.addOffset(1, packageNameOffset, 0); }

  public static void addProductId(FlatBufferBuilder builder, int productIdOffset) { builder.addOffset(2, productIdOffset, 0); }

  public static void addSdkVersion(FlatBufferBuilder builder, byte sdkVersion) { builder.addByte(3, sdkVersion, 0); }

  public static void addBrand(FlatBufferBuilder builder, int brandOffset) { builder.addOffset(4, brandOffset, 0); }

  public static void addModel(FlatBufferBuilder builder, int modelOffset) { builder.addOffset(5, modelOffset, 0); }

  public static void addOsVersion(FlatBufferBuilder builder, int osVersionOffset) { builder.addOffset(6, osVersionOffset, 0); }

  public static void addImei(FlatBufferBuilder builder, int imeiOffset) { builder.addOffset(7, imeiOffset, 0); }

  /**
   * Slot 8 is the only 8-byte field.
   */
  public static void addTimestamp(FlatBufferBuilder builder, long timestamp) { builder.addLong(8, timestamp, 0); }

  public static void addCarrier(FlatBufferBuilder builder, int carrierOffset) { builder.addOffset(9, carrierOffset, 0); }

  public static void addChannel(FlatBufferBuilder builder, int channelOffset) { builder.addOffset(10, channelOffset, 0); }

  public static void addLocale(FlatBufferBuilder builder, int localeOffset) { builder.addOffset(11, localeOffset, 0); }

  public static void addExtra(FlatBufferBuilder builder, int extraOffset){builder.addOffset(12,extraOffset,0);}

  public static int endHeader(FlatBufferBuilder builder) {
    return builder.endObject();
  }

  /**
   * Every offset must be created before this call. Fields are added from largest to smallest,
   * first the long, then the 4-byte offsets, then the bytes, so the builder needs less alignment
   * padding. Slot order is unaffected because each field carries its own index.
   */
  public static int createHeader(FlatBufferBuilder builder,
      byte platform,
      int packageNameOffset,
      int productIdOffset,
      byte sdkVersion,
      int brandOffset,
      int modelOffset,
      int osVersionOffset,
      int imeiOffset,
      long timestamp,
      int carrierOffset,
      int channelOffset,
      int localeOffset,
      int extraOffset) {
    builder.startObject(13);
    HeaderTable.addTimestamp(builder, timestamp);
    HeaderTable.addExtra(builder,extraOffset);
    HeaderTable.addLocale(builder, localeOffset);
    HeaderTable.addChannel(builder, channelOffset);
    HeaderTable.addCarrier(builder, carrierOffset);
    HeaderTable.addImei(builder, imeiOffset);
    HeaderTable.addOsVersion(builder, osVersionOffset);
    HeaderTable.addModel(builder, modelOffset);
    HeaderTable.addBrand(builder, brandOffset);
    HeaderTable.addProductId(builder, productIdOffset);
    HeaderTable.addPackageName(builder, packageNameOffset);
    HeaderTable.addSdkVersion(builder, sdkVersion);
    HeaderTable.addPlatform(builder, platform);
    return HeaderTable.endHeader(builder);
  }
}
