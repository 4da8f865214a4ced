#!/usr/bin/env bash
# Starts RENLATO in the Eclipse workbench (Equinox), building it first when the sources changed.
# Usage: ./run.sh [workspace folder]; the folder may also come from RENLATO_WORKSPACE.
set -euo pipefail
cd "$(dirname "$0")"
workspace="${1:-${RENLATO_WORKSPACE:-$HOME/renlato-workspace}}"
run="$PWD/target/run"
jar=target/renlato-1.0.0.jar

if [ ! -f "$jar" ] || [ -n "$(find src stubs META-INF plugin.xml icons pom.xml -newer "$jar" -print -quit)" ]; then
    mvn -q -B package -DskipTests
    rm -rf "$run"
fi

# Writes a manifest header, folded into lines of at most 72 bytes.
header() {
    printf '%s\n' "$1" | fold -w 70 | sed '2,$s/^/ /'
}

# Makes a bundle of the classes in the given jars, exporting every package it holds.
wrap() {
    local name=$1 version=$2 sacVersion=$3 dir
    shift 3
    dir=$(mktemp -d)
    for j in "$@"; do
        # unzip answers 11 for a jar that holds nothing outside META-INF
        (cd "$dir" && unzip -qo "$j" -x 'META-INF/*') || [ $? -eq 11 ]
    done
    local packages
    packages=$(cd "$dir" && find . -name '*.class' -printf '%h\n' | sort -u | sed 's#^\./##; s#/#.#g' \
        | sed "s/^\(org\.w3c\.css\.sac.*\)/\1;version=$sacVersion/" | paste -sd, -)
    {
        echo "Manifest-Version: 1.0"
        echo "Bundle-ManifestVersion: 2"
        echo "Bundle-SymbolicName: $name"
        echo "Bundle-Version: $version"
        header "Export-Package: $packages"
        echo "DynamicImport-Package: *"
    } > "$dir.mf"
    jar cfm "$run/lib/$name-$version.jar" "$dir.mf" -C "$dir" .
    rm -rf "$dir" "$dir.mf"
}

if [ ! -d "$run" ]; then
    mvn -q -B dependency:copy-dependencies -DincludeScope=runtime -DoutputDirectory="$run/lib"
    cp "$jar" "$run/lib/"
    lib="$run/lib"
    # The CSS engine needs one bundle org.apache.batik.css holding Batik and the SAC packages.
    mkdir -p "$run/sac" && (cd "$run/sac" && unzip -qo "$lib"/xml-apis-ext-*.jar 'org/w3c/css/sac/*')
    (cd "$run/sac" && jar cf "$run/sac.jar" .)
    wrap org.apache.batik.css 1.17.0 1.3.0 "$lib"/batik-*.jar "$lib"/xmlgraphics-commons-*.jar "$run/sac.jar"
    rm -rf "$run/sac" "$run/sac.jar" "$lib"/batik-*-1.17.jar "$lib"/xmlgraphics-commons-*.jar "$lib"/xml-apis-ext-*.jar
    # commons-jxpath imports javax.servlet, which the workbench does not have.
    wrap org.apache.commons.jxpath 1.3.0 - "$lib"/commons-jxpath-*.jar
    rm -f "$lib"/commons-jxpath-1.3.jar
    mkdir -p "$run/configuration"
    {
        printf 'osgi.bundles='
        for b in "$lib"/*.jar; do
            [[ "$(unzip -p "$b" META-INF/MANIFEST.MF)" == *Bundle-SymbolicName* ]] || continue
            case "$(basename "$b")" in
                org.eclipse.osgi-*|org.eclipse.equinox.launcher-*) continue ;;
                org.apache.felix.scr-*|org.eclipse.equinox.common-*|org.eclipse.equinox.event-*) start=@2:start ;;
                org.eclipse.core.runtime-*) start=@start ;;
                *) start= ;;
            esac
            printf 'reference:file:%s%s,' "$b" "$start"
        done
        printf '\nosgi.bundles.defaultStartLevel=4\neclipse.application=renlato.application\neclipse.product=renlato.product\n'
    } > "$run/configuration/config.ini"
fi

exec java -Dosgi.framework="file:$(ls "$run"/lib/org.eclipse.osgi-[0-9]*.jar)" \
    -jar "$run"/lib/org.eclipse.equinox.launcher-[0-9]*.jar \
    -configuration "file:$run/configuration" -data "$workspace" -consoleLog
