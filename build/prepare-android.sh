#!/usr/bin/env bash
# Turns the AARs that maven-dependency-plugin copied to $1/aar into what the app module builds on:
#   $1/android-classes.jar   the AARs' classes (androidx.test:monitor's go to $1/test-classes.jar)
#   $1/generated/r           R.java for com.applications.lifestyle and for every library package (aapt)
#   $1/resources.ap_         the compiled resources, for Robolectric
#   $1/test-config/com/android/tools/test_config.properties   tells Robolectric where those are
set -euo pipefail
target=$(cd "$1" && pwd)
root=$(cd "$(dirname "$0")/.." && pwd)
unpacked="$target/unpacked"
rm -rf "$unpacked" "$target/merged" "$target/generated" "$target/test-config"
mkdir -p "$unpacked" "$target/merged" "$target/generated/r" "$target/test-config/com/android/tools"

packages=()
res_dirs=()
for aar in "$target"/aar/*.aar; do
  name=$(basename "$aar" .aar)
  dir="$unpacked/$name"
  mkdir -p "$dir"
  unzip -q -o "$aar" 'classes.jar' 'libs/*' 'res/*' 'AndroidManifest.xml' -d "$dir" 2>/dev/null || true
  if [[ "$name" == monitor-* ]]; then
    cp "$dir/classes.jar" "$target/test-classes.jar"
    continue
  fi
  for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
    if [ -f "$jar" ]; then (cd "$target/merged" && unzip -q -o "$jar" -x 'META-INF/*' 'module-info.class' 2>/dev/null || true); fi
    # Kotlin finds top-level functions (the -ktx extensions) through the META-INF/*.kotlin_module files
    if [ -f "$jar" ]; then (cd "$target/merged" && unzip -q -o "$jar" 'META-INF/*.kotlin_module' 2>/dev/null || true); fi
  done
  if [ -d "$dir/res" ]; then
    # aapt 1 rejects <id name="x"/> in values files
    grep -rl '<id name=' "$dir/res" 2>/dev/null | xargs -r sed -i -E 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g' || true
    res_dirs+=(-S "$dir/res")
  fi
  # every library has its R (one without res/ still names the app's ids through it, as Gradle builds it)
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
  if [ -n "$pkg" ]; then packages+=("$pkg"); fi
done
(cd "$target/merged" && jar cf "$target/android-classes.jar" .)

# aapt 1 knows no navigation resources: the graphs of res/navigation go in as xml resources
# (@navigation/x read as @xml/x), and R gets a navigation class with their ids
app_res="$root/src/main/res"
if [ -d "$app_res/navigation" ]; then
  app_res="$target/app-res"
  rm -rf "$app_res" && cp -r "$root/src/main/res" "$app_res"
  mkdir -p "$app_res/xml" && mv "$app_res"/navigation/*.xml "$app_res/xml/" && rmdir "$app_res/navigation"
  grep -rl '@navigation/' "$app_res" | xargs -r sed -i 's#@navigation/#@xml/#g'
fi

extra=$(IFS=:; echo "com.mivato:com.payu.commonui:com.moengage.inapp:${packages[*]}")
aapt package -f -m --auto-add-overlay \
  -M "$root/src/main/AndroidManifest.xml" \
  -S "$app_res" "${res_dirs[@]}" \
  $( [ -d "$root/src/main/assets" ] && echo -A "$root/src/main/assets" ) \
  -I /usr/share/android-framework-res/framework-res.apk \
  -J "$target/generated/r" --extra-packages "$extra" \
  -F "$target/resources.ap_"

if [ -d "$root/src/main/res/navigation" ]; then
  r_java="$target/generated/r/com/applications/lifestyle/R.java"
  graphs=$(cd "$root/src/main/res/navigation" && ls *.xml | sed 's/\.xml$//' | paste -sd'|')
  nav=$(awk -v g="^($graphs)$" '/class xml \{/{x=1;next} x&&/\}/{x=0} x{n=$5; sub(/=.*/,"",n); if (n ~ g) print}' "$r_java")
  { sed '$d' "$r_java"; printf '    public static final class navigation {\n%s\n    }\n}\n' "$nav"; } > "$r_java.tmp" && mv "$r_java.tmp" "$r_java"
fi

cat > "$target/test-config/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$target/resources.ap_
android_merged_manifest=$root/src/main/AndroidManifest.xml
android_custom_package=com.applications.lifestyle
PROPS
