#!/usr/bin/env bash
# Package app + library (AAR) resources with Debian's aapt (v1) into one resources apk and
# generate R.java for the app package and for every library package (same ids everywhere).
# Usage: aapt-package.sh <basedir> <build-dir> <framework-res.apk>
set -euo pipefail
BASEDIR=$1 BUILD=$2 FRAMEWORK=$3
ORDER="$BUILD/aars/order.txt"   # dependency:build-classpath output: AAR paths, Maven resolution order
GEN="$BUILD/generated-sources/aapt"
APK="$BUILD/app-resources.apk"
MANIFEST="$BASEDIR/src/main/AndroidManifest.xml"
pkg_of() { grep -o 'package="[^"]*"' "$1" | head -1 | cut -d'"' -f2; }
APP_PKG=$(pkg_of "$MANIFEST")

res_args=(-S "$BASEDIR/src/main/res")   # first -S wins in aapt v1: app, then libraries (dependents first)
libs=()                                 # unpacked AAR dirs that have an R.txt
IFS=: read -r -a aars < "$ORDER" || true
for aar in "${aars[@]}"; do
  d="$BUILD/aars/$(basename "$aar" .aar)"   # unzipped by the antrun step
  [ -f "$d/AndroidManifest.xml" ] || { echo "missing unpacked AAR: $d" >&2; exit 1; }
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    # aapt v1 compatibility fixes for aapt2-era library XML
    find "$d/res" -path '*/values*' -name '*.xml' -exec sed -i -E \
      -e 's#<id name="([^"]+)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
      -e 's#<attr format="[^"]*" name="android:#<attr name="android:#g' {} +
    find "$d/res" -path '*/layout*' -name '*.xml' -exec sed -i -e 's#"@id/#"@+id/#g' {} +
    res_args+=(-S "$d/res")
  fi
  [ -s "$d/R.txt" ] && libs+=("$d")
done

rm -rf "$GEN" && mkdir -p "$GEN"
assets=(); [ -d "$BASEDIR/src/main/assets" ] && assets=(-A "$BASEDIR/src/main/assets")
aapt package -f -m --auto-add-overlay -M "$MANIFEST" -I "$FRAMEWORK" \
  "${res_args[@]}" "${assets[@]}" \
  -J "$GEN" --output-text-symbols "$BUILD" -F "$APK"

# Library R classes (like AGP): the symbols of the library's own R.txt, with the final ids of the app's R.txt
for d in "${libs[@]}"; do
  pkg=$(pkg_of "$d/AndroidManifest.xml")
  [ "$pkg" = "$APP_PKG" ] && continue
  out="$GEN/${pkg//.//}/R.java"
  [ -f "$out" ] && continue               # two AARs with the same package: first one wins
  mkdir -p "$(dirname "$out")"
  awk -v pkg="$pkg" '
    FNR == NR { want[$2 " " $3] = 1; next }
    ($2 " " $3) in want {
      v = $4; for (i = 5; i <= NF; i++) v = v " " $i
      if (!($2 in body)) order[n++] = $2
      body[$2] = body[$2] "    public static final " $1 " " $3 " = " v ";\n"
    }
    END {
      print "package " pkg ";\n\npublic final class R {"
      for (i = 0; i < n; i++) printf "  public static final class %s {\n%s  }\n", order[i], body[order[i]]
      print "}"
    }' "$d/R.txt" "$BUILD/R.txt" > "$out"
done
