#!/usr/bin/env bash
# Run by Maven (exec-maven-plugin, generate-sources) from the project base directory.
# Input : target/aar/*.aar (copied there by maven-dependency-plugin:copy), src/main/{AndroidManifest.xml,res,assets}
# Output: target/classes/<classes of every AAR>, target/generated-sources/r/**/R.java, target/resources.ap_,
#         target/generated-sources/app (src/main/java less the files named in buildtools/excluded-sources.txt)
# Args  : 1. extra R packages of the app itself, colon-separated; 2. the android-all jar.
set -euo pipefail
APP_PKGS=$1
ANDROID_ALL=$2
T=target
GEN=$T/generated-sources/r
FW=/usr/share/android-framework-res/framework-res.apk
if ! command -v aapt >/dev/null || [ ! -f "$FW" ]; then
  echo "android-prepare: needs Debian packages aapt and android-framework-res (apt-get install -y aapt android-framework-res)" >&2
  exit 1
fi
mkdir -p $T/classes "$GEN"

# The first-commit files that do not compile yet stay out of the build: one path a line, '#' comments
SRC=$T/generated-sources/app
rm -rf "$SRC" && mkdir -p "$SRC" && cp -r src/main/java/. "$SRC"
sed -e 's/#.*//' -e 's/[[:space:]]*$//' buildtools/excluded-sources.txt | sed -e '/^$/d' -e 's#^src/main/java/##' |
  while read -r f; do rm -f "$SRC/$f"; done

res=()     # -S dirs of the AARs
assets=()  # -A dirs
pkgs=()    # R packages of the AARs
[ -d src/main/assets ] && assets=(-A src/main/assets)
for f in $T/aar/*.aar; do
  d=${f%.aar}
  rm -rf "$d" && mkdir -p "$d" && unzip -qo "$f" -d "$d"
  for j in "$d"/classes.jar "$d"/libs/*.jar; do
    if [ -f "$j" ]; then unzip -qo "$j" -d $T/classes; fi
  done
  if [ -d "$d/res" ]; then
    # <macro name="m">value</macro> (material >= 1.7; "Found tag macro where item is expected"):
    # write each value in place of its @macro/m and drop the macros
    sed -n 's#.*<macro name="\([^"]*\)">\([^<]*\)</macro>.*#s|@macro/\1([^a-z0-9_]\\|$)|\2\\1|g#p' \
      "$d"/res/values/*.xml > "$d/macros.sed" 2>/dev/null || true
    if [ -s "$d/macros.sed" ]; then
      grep -rl --include='*.xml' -e '@macro/' -e '<macro ' "$d/res" | xargs -r sed -i -E -f "$d/macros.sed" -e '/<macro name=/d'
    fi
    # aapt2-only forms that aapt v1 rejects: a format on a framework attr inside a styleable
    # ("Attribute "android:translationX" has already been defined"), <id name=".."/>
    # ("Found tag id where item is expected"), <dimen>30%</dimen> ("Fraction types not allowed").
    find "$d/res" -path '*/values*' -name '*.xml' -exec sed -i -E \
      -e 's/<attr format="[^"]*" name="android:/<attr name="android:/g' \
      -e 's#<id name="([^"]*)" */>#<item name="\1" type="id"/>#g' \
      -e 's#<dimen name="([^"]*)">([0-9.]+%)</dimen>#<item name="\1" type="dimen">\2</item>#g' {} +
    # a forward reference "@id/x" to an id that is declared further down the same file
    # ("No resource found that matches the given name ... '@id/x'")
    find "$d/res" -name '*.xml' ! -path '*/values*' -exec sed -i 's#"@id/#"@+id/#g' {} +
    res+=(-S "$d/res")
  fi
  [ -d "$d/assets" ] && assets+=(-A "$d/assets")
  # a library whose R.txt is not empty reads <its package>.R at run time
  if [ -s "$d/R.txt" ]; then
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
  fi
done

# aapt knows the framework resources of API 29 only (Debian's framework-res.apk). Every public
# framework resource that android-all (the run-time framework) has beyond it goes into a small extra
# "android" package (-x gives package id 0x01) with the same ids, so AndroidX res may use e.g.
# android:lStar (core >= 1.7) or @android:color/system_neutral1_* (material values-v31).
S=$T/android-shim
mkdir -p $S/res/values
echo '<manifest xmlns:android="http://schemas.android.com/apk/res/android" package="android"/>' > $S/AndroidManifest.xml
aapt dump resources "$FW" | sed -n 's/^ *spec resource 0x[0-9a-f]* android:\([a-z]*\)\/\([^:]*\):.*/\1 \2/p' > $S/fw.txt
javap -constants -cp "$ANDROID_ALL" 'android.R$attr' 'android.R$color' 'android.R$dimen' 'android.R$id' \
    'android.R$integer' 'android.R$bool' 'android.R$string' 'android.R$drawable' |
  awk '/^public final class/ {t=$4; sub(/.*\$/, "", t)} / = / {v=$7; sub(/;/, "", v); print t, $5, v}' > $S/all.txt
awk 'BEGIN {print "<resources>"} END {print "</resources>"}
  NR == FNR {have[$1 " " $2]; next}
  !(($1 " " $2) in have) {
    t = $1; n = $2
    if (t == "attr") d = "<attr name=\"" n "\" format=\"reference|string|integer|boolean|color|float|dimension|fraction\"/>"
    else if (t == "id") d = "<item type=\"id\" name=\"" n "\"/>"
    else if (t == "dimen") d = "<item type=\"dimen\" name=\"" n "\">0dp</item>"
    else if (t == "string") d = "<string name=\"" n "\">x</string>"
    else if (t == "bool") d = "<bool name=\"" n "\">false</bool>"
    else if (t == "integer") d = "<integer name=\"" n "\">0</integer>"
    else d = "<item type=\"" t "\" name=\"" n "\">#00000000</item>"
    printf "%s<public type=\"%s\" name=\"%s\" id=\"0x%08x\"/>\n", d, t, n, $3
  }' $S/fw.txt $S/all.txt > $S/res/values/public.xml
aapt package -f -x -M $S/AndroidManifest.xml -S $S/res -F $S/android-shim.apk

pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' src/main/AndroidManifest.xml | head -1)
if ! aapt package -f -m --auto-add-overlay \
    -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" "${assets[@]}" \
    -I "$FW" -I $S/android-shim.apk -J "$GEN" -F $T/resources.ap_ > $T/aapt.log 2>&1; then
  grep -v 'ResourceType W' $T/aapt.log >&2
  exit 1
fi

# One resource table, so every other R package (the app's own and each library's) gets a thin
# R whose nested classes extend <manifest package>.R.* (a static field is found in a superclass
# at run time, and javac/kotlinc see inherited constants), instead of aapt's --extra-packages
# full copy of R.java per package.
main=$GEN/${pkg//.//}/R.java
sed -i 's/^    public static final class \([a-z]*\) {/    public static class \1 {/' "$main"
kinds=$(sed -n 's/^    public static class \([a-z]*\) {.*/\1/p' "$main")
extra=$(printf '%s\n' ${APP_PKGS//:/ } "${pkgs[@]}" | sort -u | grep -vx "$pkg")
for p in $extra; do
  mkdir -p "$GEN/${p//.//}"
  { echo "package $p;"
    echo "public final class R {"
    for k in $kinds; do echo "    public static final class $k extends $pkg.R.$k {}"; done
    echo "}"; } > "$GEN/${p//.//}/R.java"
done

# Robolectric (binary resources) reads this from the test class path
mkdir -p $T/test-classes/com/android/tools
printf 'android_merged_manifest=%s\nandroid_resource_apk=%s\nandroid_custom_package=%s\n' \
  "$PWD/src/main/AndroidManifest.xml" "$PWD/$T/resources.ap_" "$pkg" > $T/test-classes/com/android/tools/test_config.properties
echo "android-prepare: $(( ${#res[@]} / 2 )) AAR res dirs; R packages: $pkg" $extra
