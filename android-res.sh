#!/bin/bash
# Run by Maven (generate-sources) once target/aar/ holds the AAR dependencies.
# Puts each AAR's classes.jar (and libs/*.jar) into target/classes, runs aapt over the
# app's and the libraries' res/ (app first = highest priority), writes target/resources.ap_
# for Robolectric and compiles the R classes of the app and the libraries into target/classes.
set -euo pipefail
shopt -s nullglob
T=target
rm -rf $T/aar-x $T/r-gen && mkdir -p $T/aar-x $T/r-gen $T/classes
res=()
for aar in $T/aar/*.aar; do
  d=$T/aar-x/$(basename "$aar" .aar)
  unzip -qo "$aar" -d "$d"
  for j in "$d"/classes.jar "$d"/libs/*.jar; do unzip -qo "$j" -d $T/classes; done
  if [ -d "$d/res" ]; then res+=(-S "$d/res"); fi
done
# Library packages whose code refers to its own <package>.R class
pkgs=()
for m in $T/aar-x/*/AndroidManifest.xml; do
  p=$(grep -o 'package="[^"]*"' "$m" | cut -d'"' -f2)
  if grep -rqaF "${p//.//}/R\$" $T/classes; then pkgs+=("$p"); fi
done
extra=$(printf '%s\n' "${pkgs[@]}" | sort -u | paste -sd:)
echo "aapt --extra-packages $extra"
aapt package -f -m --auto-add-overlay \
  -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" -A src/main/assets \
  -I /usr/share/android-framework-res/framework-res.apk \
  -J $T/r-gen --extra-packages "$extra" -F $T/resources.ap_
javac -nowarn -d $T/classes $(find $T/r-gen -name R.java)
