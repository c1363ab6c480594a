#!/bin/bash
# Run by exec-maven-plugin (generate-sources) after maven-dependency-plugin copied every AAR into
# target/aar/. Needs Debian's aapt (it brings aapt2)
# and android-framework-res (API 29).
#  1. each AAR's classes.jar (and libs/*.jar) into target/classes: Maven puts no AAR on a class path;
#  2. aapt2 links src/main/res with every AAR's res into target/resources.ap_ and writes R.java for the
#     library packages only; the app's own R.java is given, and its ids are kept as stable ids.
set -euo pipefail
cd "$(dirname "$0")"
FW=/usr/share/android-framework-res/framework-res.apk
P=com.branenor.secureshieldvpn                      # the app's package
R=src/main/java/${P//.//}/R.java         # the given R.java
T=target; GEN=$T/generated-sources/r
rm -rf "$GEN" "$T/flat" && mkdir -p "$GEN" "$T/classes" "$T/flat"
libs=(); pkgs=()
for a in "$T"/aar/*.aar; do
  d=${a%.aar}; n=$(basename "$d")
  rm -rf "$d" && unzip -qo "$a" -d "$d"
  [ -f "$d/classes.jar" ] && unzip -qo "$d/classes.jar" -d "$T/classes"
  for j in "$d"/libs/*.jar; do [ -f "$j" ] && unzip -qo "$j" -d "$T/classes"; done
  if [ -s "$d/R.txt" ] && [ -d "$d/res" ]; then
    aapt2 compile --dir "$d/res" -o "$T/flat/$n.zip"; libs+=(-R "$T/flat/$n.zip")
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n1)")
  fi
done
rm -f "$T/classes/META-INF/MANIFEST.MF"
aapt2 compile --dir src/main/res -o "$T/flat/app.zip"
# the stand-ins' own resources (stubs/res), linked into the app as a library's would be
aapt2 compile --dir stubs/res -o "$T/flat/stubs.zip"; libs+=(-R "$T/flat/stubs.zip")
# every entry of the given R.java becomes a stable id (style names: '_' stands for '.'); entries that
# res does not define are ignored by aapt2
awk -v p=$P '/class [a-z]+ *\{/{for(i=1;i<=NF;i++) if($i=="class") t=$(i+1)}
  /static final int /{gsub(/;/,""); if(t=="style") gsub(/_/,".",$5); printf "%s:%s/%s = 0x%08x\n",p,t,$5,$7}' "$R" > "$T/stable-ids.txt"
# --custom-package + --extra-packages: R.java for library packages, none for the app's own package
aapt2 link -o "$T/resources.ap_" -I "$FW" --manifest src/main/AndroidManifest.xml "${libs[@]}" -R "$T/flat/app.zip" \
  --auto-add-overlay --java "$GEN" --custom-package "${pkgs[0]}" --extra-packages "$(IFS=:; echo "${pkgs[*]:1}")" \
  --stable-ids "$T/stable-ids.txt"
