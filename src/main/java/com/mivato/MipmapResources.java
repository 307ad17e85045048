/*
 * Copies the three launcher mipmap ids from the generated R class into static fields of an
 * abstract holder.
 */
package com.mivato;

/** Resource ids of the launcher mipmaps. */
public abstract class MipmapResources {
  public static int ic_launcher = com.mivato.R.mipmap.ic_launcher;
  public static int ic_launcher_foreground = com.mivato.R.mipmap.ic_launcher_foreground;
  public static int ic_launcher_round = com.mivato.R.mipmap.ic_launcher_round;

}
