/*
 * A mutable point with three double coordinates. Exact equality compares coordinates with ==,
 * while epsilonEquals allows a per-axis tolerance and distance gives the straight-line length
 * between two points; hashCode is built by reflection over the fields.
 */
package com.mathworks.util;

import org.apache.commons.lang.builder.HashCodeBuilder;

/**
 * <B>Point3D</B> represents a three-dimensional point with x,y,z coordinates.
 */

public final class Point3D {

   private double x, y, z;

   public Point3D(final double x, final double y, final double z) {
      set(x, y, z);
   }

   public Point3D(final double[] arr) {
      set(arr);
   }

   public Point3D(final Point3D another) {
      if (another == null) {
         throw new IllegalArgumentException();
      }
      this.x = another.x;
      this.y = another.y;
      this.z = another.z;
   }

   public Point3D() {}

   /**
    * A null array leaves the point unchanged; only the first three entries are read, and the
    * length check runs only when assertions are enabled.
    */
   public void set(final double[] arr) {
      if (arr == null) {
         return;
      }
      assert arr.length == 3 : DebugUtils.argStr(arr.length);
      this.x = arr[0];
      this.y = arr[1];
      this.z = arr[2];
   }

   public void set(final double x, final double y, final double z) {
      this.x = x;
      this.y = y;
      this.z = z;
   }

   /**
    * Builds a new array on each call, so changing it does not move the point.
    */
   public double[] get() {
      final double[] arr = new double[3];
      arr[0] = this.x;
      arr[1] = this.y;
      arr[2] = this.z;
      return arr;
   }

   public double getX() {
      return this.x;
   }

   public void setX(final double x) {
      this.x = x;
   }

   public double getY() {
      return this.y;
   }

   public void setY(final double y) {
      this.y = y;
   }

   public double getZ() {
      return this.z;
   }

   public void setZ(final double z) {
      this.z = z;
   }

   @Override
   public boolean equals(final Object another) {
      if (another == this) {
         return true;
      }
      if (!(another instanceof Point3D)) {
         return false;
      }
      final Point3D p = (Point3D) another;
      // Uses ==, so a NaN coordinate makes a point unequal even to a copy of itself, while 0.0 and
      // -0.0 count as equal.
      return (this.x == p.x && this.y == p.y && this.z == p.z);
   }

   /**
    * Returns false for null, then checks each axis in turn and stops at the first whose absolute
    * difference exceeds epsilon; e.g. (0,0,0) against (0.1,0,0.3) with epsilon 0.2 passes x and y
    * but fails on z.
    */
   public boolean epsilonEquals(final Point3D theVector, final double epsilon) {
      if (theVector == this) {
         return true;
      }
      if (theVector == null) {
         return false;
      }
      double diff;
      diff = this.x - theVector.x;
      if (Double.isNaN(diff)) {
         return false; // a NaN coordinate never matches
      }
      if ((diff < 0 ? -diff : diff) > epsilon) {
         return false;
      }
      diff = this.y - theVector.y;
      if (Double.isNaN(diff)) {
         return false; // a NaN coordinate never matches
      }
      if ((diff < 0 ? -diff : diff) > epsilon) {
         return false;
      }
      diff = this.z - theVector.z;
      if (Double.isNaN(diff)) {
         return false; // a NaN coordinate never matches
      }
      if ((diff < 0 ? -diff : diff) > epsilon) {
         return false;
      }
      return true;
   }

   @Override
   public int hashCode() {
      return HashCodeBuilder.reflectionHashCode(this);
   }

   public final double distance(final Point3D other) {
      assert other != null;
      final double dx = this.x - other.x;
      final double dy = this.y - other.y;
      final double dz = this.z - other.z;
      // Euclidean distance, e.g. (0,0,0) to (1,2,2) gives sqrt(1+4+4) = 3.
      return Math.sqrt(dx * dx + dy * dy + dz * dz);
   }

   @Override
   public String toString() {
      return "(" + x + "," + y + "," + z + ")";
   }
}
